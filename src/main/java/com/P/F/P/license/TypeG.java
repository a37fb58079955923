package com.P.F.P.license;

/** Query: a Boolean field of the licence data. */
public class TypeG {
}
