package com.P.F.P.license;

/**
 * Told of the licence the user picks when a licence server's refusal is shown.
 */
public interface SessionSource {
}
