/*
 * Wraps a RequestParam by copying its name and getter into a new instance, and exposes them
 * through getter() and name().
 */
package com.jetbrains.escape;

import com.jetbrains.http.RequestParam;

import java.lang.reflect.Method;

/** This copy's name for RequestParam. */
public class RequestField extends RequestParam {
  public RequestField(RequestParam param) {
    super(param.getName(), param.getMethod());
  }

  public Method getter() {
    return getMethod();
  }

  public String name() {
    return getName();
  }
}
