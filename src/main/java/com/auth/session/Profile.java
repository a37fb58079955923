package com.auth.session;

import com.plugin.core.service.LicenseException;
import com.plugin.remote.account.Asset;

/** A licence provider without an account: a selection of what to ask for, then the licence obtained for it. */
public interface Profile {
    Object getDefaultSelection();

    void select(Object selection);

    Asset getAsset() throws LicenseException;
}
