package com.jetbrains.escape;

import com.jetbrains.http.ApiException;
import com.jetbrains.http.CertBundle;
import com.jetbrains.http.EndpointType;
import com.jetbrains.http.ResponseReader;

/** This copy's name for ResponseReader: the same check, its pair the other way round. */
public final class ResponseChecker {
  private ResponseChecker() {
  }

  public static Pair check(long key, String text, CheckMode mode) throws Checkpoint {
    try {
      CertBundle read = ResponseReader.read(key, text, EndpointType.values()[mode.ordinal()]);
      return new Pair<>(read.second, read.first);
    } catch (Checkpoint e) {
      throw e;
    } catch (ApiException e) {
      throw new Checkpoint(e.getMessage(), e);
    }
  }
}
