package com.F.k.S.license;

import com.plugin.remote.account.Asset;

/** The licence a trial obtained and the provider that gave it. */
final class LicenseResult {
    final Object provider;
    final Asset asset;

    LicenseResult(Object provider, Asset asset) {
        this.provider = provider;
        this.asset = asset;
    }
}
