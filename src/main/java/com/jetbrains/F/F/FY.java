package com.jetbrains.F.F;

/**
 * An identity provider offered for signing in (an icon button on the log-in screen). Nothing in the program lists
 * them: AuthService.loadAccounts answers its own fallback, the empty list (README).
 */
public final class FY {
  private FY() {
  }
}
