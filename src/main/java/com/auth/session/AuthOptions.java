package com.auth.session;

/**
 * Why a sign-in is asked for. The account client's request does not carry it: the service is not told the reason.
 */
public enum AuthOptions {
  EAP, OTHER, FLS
}
