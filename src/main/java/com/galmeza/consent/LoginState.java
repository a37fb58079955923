package com.galmeza.consent;

/** Whether the account service holds a signed-in account. */
public enum LoginState {
    LOGGED_IN, LOGGED_OUT
}
