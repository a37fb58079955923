package com.jetbrains.F.F;

/**
 * An identity provider offered for signing in (an icon button on the log-in screen), under the name the account
 * service and one log-in panel use; see Pe. Nothing in the program lists them: AuthService.loadAccounts answers its
 * own fallback, the empty list (README).
 */
public class FY extends Pe {
  public FY(String id, String iconUrl, String darkIconUrl) {
    super(id, iconUrl, darkIconUrl);
  }
}
