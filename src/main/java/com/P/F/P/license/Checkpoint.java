package com.P.F.P.license;

/** Query: the licence key as given, before any check. */
public class Checkpoint {
}
