package com.galmeza.auth.core.session;

import com.auth.session.StringDecryptor;

public class ReflectionCalls extends StringDecryptor {}
