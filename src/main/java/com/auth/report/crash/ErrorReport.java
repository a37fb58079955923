package com.auth.report.crash;

/** A licence found for a product, under this build's name; flagged is the other build's "available". */
public interface ErrorReport {
    boolean isFlagged();
}
