package com.P.F.P.license;

/** Query: the licence's flag that quiets expiry notices. */
public class TypeK {
}
