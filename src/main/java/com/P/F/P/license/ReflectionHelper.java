package com.P.F.P.license;

import com.auth.session.StringDecryptor;

public class ReflectionHelper extends StringDecryptor {}
