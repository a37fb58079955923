package com.auth.session;

import com.P.F.P.license.TypeL;

/** Query (TypeL under this verifier's name): the grace days. */
public class GraceDaysQuery extends TypeL {
}
