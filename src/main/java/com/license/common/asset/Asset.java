package com.license.common.asset;

/** A licence object, whichever source it came from. */
public interface Asset {
}
