package com.plugin.remote.account;

/** The account the user is signed in with. */
public interface AccountSession {
}
