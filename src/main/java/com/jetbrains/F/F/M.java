package com.jetbrains.F.F;

/**
 * The kinds of signature a licence server's answer may carry.
 */
public enum M {
  P_2
}
