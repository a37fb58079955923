package com.auth.session;

import com.plugin.remote.account.Asset;

/** A licence obtained from the account or licence server. */
public interface RemoteAsset extends Asset {
    String getVersionCode();

    String getEntryId();
}
