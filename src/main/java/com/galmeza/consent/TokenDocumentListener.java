package com.galmeza.consent;

import com.intellij.ui.components.JBTextField;
import com.login.ui.CodeFieldDocumentListener;

/**
 * Editing the code clears the field's error mark; see CodeFieldDocumentListener.
 */
class TokenDocumentListener extends CodeFieldDocumentListener {
  private static final long ERROR_KEY = 0x2c1516063b8bL ^ 0x62e623715f54L ^ 0x2315ac55a3d1L;

  TokenDocumentListener(LoginPanel panel, JBTextField field) {
    super(() -> LoginPanel.markInvalid(field, null, (char) (ERROR_KEY >>> 48), (short) (ERROR_KEY << 16 >>> 48), (int) ERROR_KEY));
  }
}
