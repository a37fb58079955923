package com.auth.session;

import com.P.F.P.license.Label;

/** Query (Label under this verifier's name): the date of the named product. */
public class DateFieldQuery extends Label {
  public DateFieldQuery(String key) {
    super(key);
  }

  public String key() {
    return getText();
  }
}
