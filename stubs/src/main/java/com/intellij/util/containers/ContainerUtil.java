// Stand-in for the IDE platform's ContainerUtil: the filter and map the plugin calls.
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public final class ContainerUtil {
  private ContainerUtil() {
  }

  public static <T, V> List<V> map(Collection<? extends T> items, Function<? super T, ? extends V> mapping) {
    List<V> result = new ArrayList<>(items.size());
    for (T item : items) {
      result.add(mapping.apply(item));
    }
    return result;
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
