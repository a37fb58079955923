package com.auth.session;

import com.P.F.P.license.ContextRequest;

/** Query (ContextRequest under this verifier's name): the day after the named product's end date. */
public class NextDayQuery extends ContextRequest {
  public NextDayQuery(String key) {
    super(key);
  }

  public String key() {
    return getKey();
  }
}
