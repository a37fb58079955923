package com.auth.session;

import com.plugin.remote.account.Asset;

/** A licence that comes with a bundled plugin; it counts only while active. */
public interface BuiltinPlugin extends Asset {
    boolean isActive();
}
