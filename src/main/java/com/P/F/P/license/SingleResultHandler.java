package com.P.F.P.license;

/** Takes the text of the first scalar member with the handler's name. */
final class SingleResultHandler implements JsonVisitor {
  private final JsonHandler member;
  Object result;

  SingleResultHandler(JsonHandler member) {
    this.member = member;
  }

  @Override
  public boolean visitScalar(String key, String text) {
    if (!member.matches(key)) return true;
    result = text;
    return false;
  }
}
