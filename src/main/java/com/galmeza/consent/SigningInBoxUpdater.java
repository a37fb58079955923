package com.galmeza.consent;

import com.login.ui.BoxVisibilityListener;

import javax.swing.Box;

/**
 * Shows the waiting box while a sign-in runs; see BoxVisibilityListener.
 */
class SigningInBoxUpdater extends BoxVisibilityListener {
  SigningInBoxUpdater(LoginPanel panel, Box box) {
    super(panel.controller, box);
  }
}
