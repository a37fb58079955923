package com.P.F.P.license;

import com.auth.session.StringDecryptor;

/** The reflection table under the name LicenseRecord uses. */
class MethodLookup extends StringDecryptor {
}
