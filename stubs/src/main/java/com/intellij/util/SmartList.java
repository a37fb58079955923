// Stand-in for the IDE platform's SmartList: a list (the platform's saves memory for one element).
package com.intellij.util;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
}
