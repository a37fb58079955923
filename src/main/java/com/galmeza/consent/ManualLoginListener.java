package com.galmeza.consent;

/**
 * The manual log-in's card switching and finish; see com.login.ui.ManualLoginListener.
 */
class ManualLoginListener extends com.login.ui.ManualLoginListener {
  ManualLoginListener(LoginPanel panel) {
    super(panel.controller, panel, () -> panel.onCancel(0x598330862fefL ^ 0x7acb9c599cfcL));
  }
}
