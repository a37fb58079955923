package com.P.F.P.license;

/** Query: whether the licence is a trial. */
public class TrialQuery extends PrefixRequest {
}
