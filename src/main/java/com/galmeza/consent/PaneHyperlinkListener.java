package com.galmeza.consent;

import com.login.ui.DescriptionLinkListener;

import javax.swing.JEditorPane;

/**
 * Opens the links of the code card's description; see DescriptionLinkListener.
 */
class PaneHyperlinkListener extends DescriptionLinkListener {
  PaneHyperlinkListener(LoginPanel panel, JEditorPane pane) {
    super(pane);
  }
}
