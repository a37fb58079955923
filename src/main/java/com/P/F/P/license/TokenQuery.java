package com.P.F.P.license;

/** Query: the licence token. */
public class TokenQuery extends TypeD {
}
