package com.auth.session;

/**
 * Why a sign-in is asked for; the account service is told the reason with the request.
 */
public enum AuthOptions {
  EAP, OTHER, FLS
}
