package com.auth.session;

import com.P.F.P.license.TypeI;

/** Query (TypeI under this verifier's name): a field of the licence data. */
public class InfoQuery extends TypeI {
}
