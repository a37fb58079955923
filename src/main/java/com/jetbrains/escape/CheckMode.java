package com.jetbrains.escape;

/** This copy's names for the client's endpoint types (EndpointType), in the same order. */
public enum CheckMode {
  HUB,
  SERVER,
  TOKEN
}
