package com.auth.session;

import com.P.F.P.license.TypeF;

/** Query (TypeF under this verifier's name): a field of the licence data. */
public class EntryQuery extends TypeF {
}
