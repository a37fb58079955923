package com.auth.session;

import com.plugin.core.service.LicenseException;
import com.plugin.core.service.model.SessionOptions;

/** A licence provider through the signed-in account: set up for a session, then asked for the account's licence. */
public interface AssetFactory {
    void configure(SessionOptions options);

    RemoteAsset getRemoteAsset() throws LicenseException;
}
