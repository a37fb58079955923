package com.P.F.P.license;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the first object that holds a scalar equal to the matched value and takes its members with the given names:
 * one value for one name, an array for several; null when no object holds the value.
 */
final class CompositeHandler implements JsonVisitor {
  private final JsonHandler[] members;
  private final JsonHandler value;
  private final Deque<Map<String, String>> objects = new ArrayDeque<>();
  private Object[] found;

  CompositeHandler(JsonHandler[] members, JsonHandler value) {
    this.members = members;
    this.value = value;
  }

  Object result() {
    return found == null ? null : members.length == 1 ? found[0] : found;
  }

  @Override
  public boolean startObject(String key) {
    objects.push(new HashMap<>());
    return true;
  }

  @Override
  public boolean endObject(String key) {
    Map<String, String> object = objects.pop();
    if (object.values().stream().noneMatch(value::matches)) return true;
    found = new Object[members.length];
    for (int i = 0; i < members.length; i++) {
      found[i] = object.get(members[i].name);
    }
    return false;
  }

  @Override
  public boolean visitScalar(String key, String text) {
    if (key != null && !objects.isEmpty()) objects.peek().put(key, text);
    return true;
  }
}
