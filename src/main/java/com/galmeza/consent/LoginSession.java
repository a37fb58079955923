package com.galmeza.consent;

/**
 * The sign-in with an account that runs while the log-in screen waits.
 */
public interface LoginSession extends LoginOperation {
}
