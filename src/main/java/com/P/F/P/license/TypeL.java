package com.P.F.P.license;

/** Query: the grace days. */
public class TypeL {
}
