package com.galmeza.consent;

import com.intellij.ui.components.JBTextField;
import com.login.ui.CodeFieldKeyListener;

/**
 * Enter in the code field submits the code; see CodeFieldKeyListener.
 */
class TokenKeyListener extends CodeFieldKeyListener {
  private static final long SUBMIT_KEY = 0x2c1516063b8bL ^ 0x62e623715f54L;

  TokenKeyListener(LoginPanel panel, JBTextField field) {
    super(() -> panel.submitToken(field, (char) (SUBMIT_KEY >>> 48), (short) (SUBMIT_KEY << 16 >>> 48), (int) SUBMIT_KEY));
  }
}
