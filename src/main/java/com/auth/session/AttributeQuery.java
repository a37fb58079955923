package com.auth.session;

import com.P.F.P.license.TypeD;

/** Query (TypeD under this verifier's name): a field of the licence data. */
public class AttributeQuery extends TypeD {
}
