// Stand-in for the IDE platform's NlsSafe annotation: marks a text that needs no translation.
package com.intellij.openapi.util;

public @interface NlsSafe {
}
