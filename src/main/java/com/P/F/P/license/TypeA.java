package com.P.F.P.license;

/** Query: the key is signed and its id matches (Boolean.TRUE). */
public class TypeA {
}
