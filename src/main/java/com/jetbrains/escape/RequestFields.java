/*
 * Wraps each of Reflector's fields for a class in a RequestField, keeping Reflector's order.
 */
package com.jetbrains.escape;

import com.jetbrains.http.Reflector;

import java.util.List;

/** This copy's name for Reflector. */
public final class RequestFields {
  private RequestFields() {
  }

  public static List<RequestField> of(Class<?> type) {
    return Reflector.fields(type).stream().map(RequestField::new).toList();
  }
}
