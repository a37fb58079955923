package com.auth.session;

import com.P.F.P.license.TypeB;

/** Query (TypeB under this verifier's name): the licence id. */
public class IdentifierQuery extends TypeB {
}
