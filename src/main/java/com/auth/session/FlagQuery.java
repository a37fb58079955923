package com.auth.session;

import com.P.F.P.license.TypeK;

/** Query (TypeK under this verifier's name): the licence's flag that quiets expiry notices. */
public class FlagQuery extends TypeK {
}
