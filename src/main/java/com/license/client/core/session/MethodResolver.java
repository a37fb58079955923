package com.license.client.core.session;

import com.auth.session.StringDecryptor;

public class MethodResolver extends StringDecryptor {
}
