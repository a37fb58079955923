package com.P.F.P.license;

/** Query: a field of the licence data. */
public class TypeH {
}
