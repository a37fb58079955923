/*
 * A StringDecryptor under this package's name; it adds nothing of its own.
 */
package com.plugin.ide.core.model;

import com.auth.session.StringDecryptor;

public class MethodLookup extends StringDecryptor {}
