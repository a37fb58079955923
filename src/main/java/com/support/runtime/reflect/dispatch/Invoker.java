package com.support.runtime.reflect.dispatch;

import com.auth.session.StringDecryptor;

/** The escape HubHttpClient's name for the one id table. */
public class Invoker extends StringDecryptor {
}
