package com.P.F.P.license;

class MethodDispatch extends com.auth.session.StringDecryptor {
}
