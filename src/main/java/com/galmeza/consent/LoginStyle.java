package com.galmeza.consent;

import com.login.ui.UiFactory;

import java.awt.Color;

/**
 * The log-in screen's buttons and colours under the names one log-in panel uses; see UiFactory.
 */
public final class LoginStyle extends UiFactory {
  public static final Color HINT_FOREGROUND = HINT_COLOR;
}
