package com.login.ui;

import com.intellij.ide.BrowserUtil;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens the links of the code card's description in the browser.
 */
public class DescriptionLinkListener implements HyperlinkListener {
  protected DescriptionLinkListener(JEditorPane pane) {
  }

  DescriptionLinkListener(LoginPanel panel, JEditorPane pane) {
    this(pane);
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      BrowserUtil.browse(e.getURL() != null ? e.getURL().toString() : e.getDescription());
    }
  }
}
