package com.auth.session;

import com.P.F.P.license.TypeN;

/** Query (TypeN under this verifier's name): a value of the named product, converted. */
public class ConvertedValueQuery extends TypeN {
  public ConvertedValueQuery(String key) {
    super(key);
  }

  public String key() {
    return getKey();
  }
}
