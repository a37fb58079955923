// Stand-in for the IDE platform's ContainerUtil: the filter the plugin calls.
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;

import java.util.ArrayList;
import java.util.List;

public final class ContainerUtil {
  private ContainerUtil() {
  }

  public static <T> List<T> filter(T[] items, Condition<? super T> condition) {
    List<T> result = new ArrayList<>();
    for (T item : items) {
      if (condition.value(item)) {
        result.add(item);
      }
    }
    return result;
  }
}
