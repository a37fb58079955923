package com.P.F.P.license;

class ReflectionCache extends com.auth.session.StringDecryptor {
}
