package com.auth.session;

import com.P.F.P.license.TypeC;

/** Query (TypeC under this verifier's name): a field of the licence data. */
public class ClaimQuery extends TypeC {
}
