package com.jetbrains.ls.responses;

/** The encoded payload of a licence document. */
public class EncodedAsset {
  private final String payload;

  public EncodedAsset(String payload) {
    this.payload = payload;
  }

  public String getPayload() {
    return payload;
  }
}
