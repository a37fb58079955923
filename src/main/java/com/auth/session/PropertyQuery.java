package com.auth.session;

import com.P.F.P.license.TypeE;

/** Query (TypeE under this verifier's name): a field of the licence data. */
public class PropertyQuery extends TypeE {
}
