package com.P.F.P.license;

/** Query: the licence status flag. */
public class StatusQuery extends TypeG {
}
