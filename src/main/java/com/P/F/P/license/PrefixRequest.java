package com.P.F.P.license;

/** Query: whether the licence data carries the marked value. */
public class PrefixRequest {
}
