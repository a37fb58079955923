package com.P.F.P.license;

/**
 * What the user chose when a licence server's refusal was shown: a failure to report instead, or another text.
 */
public final class Result {
  private final String failure;
  private final String text;

  Result(String failure, String text) {
    this.failure = failure;
    this.text = text;
  }

  public boolean isDone() {
    return true;
  }

  public Result get() {
    return this;
  }

  public String getFailure() {
    return failure;
  }

  public String getText() {
    return text;
  }
}
