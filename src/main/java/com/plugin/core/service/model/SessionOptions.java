package com.plugin.core.service.model;

import com.F.k.S.license.Credentials;

import java.util.List;

/** How an account session asks for a licence: the account, whether a trial is asked for, and licences to leave out. */
public final class SessionOptions {
    private final Credentials credentials;
    private final boolean trial;
    private final List<?> excluded;

    public SessionOptions(Credentials credentials, boolean trial, List<?> excluded) {
        this.credentials = credentials;
        this.trial = trial;
        this.excluded = excluded;
    }

    public Credentials getCredentials() {
        return credentials;
    }
}
