package com.auth.session;

import com.P.F.P.license.Checkpoint;

/** Query (Checkpoint under this verifier's name): the key as given, before any check. */
public class RawResultQuery extends Checkpoint {
}
