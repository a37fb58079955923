// Stand-in for the IDE platform's Disposer: disposing a parent disposes the children registered under it.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class Disposer {
  private static final Map<Disposable, List<Disposable>> CHILDREN = new WeakHashMap<>();

  private Disposer() {
  }

  public static synchronized void register(Disposable parent, Disposable child) {
    CHILDREN.computeIfAbsent(parent, p -> new ArrayList<>()).add(child);
  }

  public static void dispose(Disposable disposable) {
    List<Disposable> children;
    synchronized (Disposer.class) {
      children = CHILDREN.remove(disposable);
    }
    if (children != null) {
      // Children are disposed in registration order here; the IDE disposes them in reverse order.
      children.forEach(Disposer::dispose);
    }
    disposable.dispose();
  }
}
