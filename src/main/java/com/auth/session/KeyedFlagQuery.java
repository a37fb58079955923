package com.auth.session;

/** Query: a Boolean member, named by the argument, of the licence data's flag object. */
public class KeyedFlagQuery {
  private final PayloadKey argument;

  public KeyedFlagQuery(String name) {
    argument = PayloadKey.of(name);
  }

  public PayloadKey argument() {
    return argument;
  }
}
