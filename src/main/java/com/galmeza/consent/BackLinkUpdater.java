package com.galmeza.consent;

import com.intellij.ui.components.ActionLink;
import com.login.ui.LinkVisibilityListener;

/**
 * Shows the back link while a code entry runs; see LinkVisibilityListener.
 */
class BackLinkUpdater extends LinkVisibilityListener {
  BackLinkUpdater(LoginPanel panel, ActionLink link) {
    super(panel.controller, link);
  }
}
