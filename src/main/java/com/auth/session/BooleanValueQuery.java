package com.auth.session;

import com.P.F.P.license.TypeG;

/** Query (TypeG under this verifier's name): a Boolean field of the licence data. */
public class BooleanValueQuery extends TypeG {
}
