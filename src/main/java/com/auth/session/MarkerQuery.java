package com.auth.session;

import com.P.F.P.license.PrefixRequest;

/** Query (PrefixRequest under this verifier's name): whether the licence data carries the marked value. */
public class MarkerQuery extends PrefixRequest {
}
