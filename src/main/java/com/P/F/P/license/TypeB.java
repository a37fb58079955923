package com.P.F.P.license;

/** Query: the licence id. */
public class TypeB {
}
