package com.auth.session;

import com.P.F.P.license.TypeA;

/** Query (TypeA under this verifier's name): the key is signed and its id matches. */
public class TrustedQuery extends TypeA {
}
