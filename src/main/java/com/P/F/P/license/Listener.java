package com.P.F.P.license;

/** Why a sign-in is asked for, under this build's name (com.auth.session.AuthOptions). */
public enum Listener {
    EAP, OTHER, FLS
}
