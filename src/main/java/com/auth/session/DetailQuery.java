package com.auth.session;

import com.P.F.P.license.TypeH;

/** Query (TypeH under this verifier's name): a field of the licence data. */
public class DetailQuery extends TypeH {
}
