package com.auth.session;

class Reflection extends StringDecryptor {
}
