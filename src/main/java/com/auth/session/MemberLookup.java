package com.auth.session;

/** AuthService's name for the one id table. */
class MemberLookup extends StringDecryptor {
}
