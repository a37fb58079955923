/*
 * Sends one obtainAgreement request through HubHttpClient, casts the first half of the result to
 * the agreement response, and rethrows its ApiException as z.
 */
package com.jetbrains.F.F;

import com.jetbrains.http.ApiException;
import com.jetbrains.http.HubHttpClient;
import com.jetbrains.ls.requests.ObtainAgreementRequest;
import com.jetbrains.ls.responses.ObtainAgreementResponse;

import java.io.IOException;

/** The agreement client: asks the licence server for an agreement's current text. */
public final class u {
    private u() {
    }

    public static ObtainAgreementResponse F(String productCode, String agreementId, char keyHigh, String acceptedVersion,
            String entryId, String clientId, Object unused, short keyMiddle, long buildDate, boolean eap, int keyLow)
            throws IOException, z {
        // Packs a 64-bit key with sign bits masked off: keyHigh fills bits 48-63, keyMiddle bits
        // 32-47 and keyLow bits 0-31, so 1, -1 and -1 give 0x0001FFFFFFFFFFFF.
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        try {
            return (ObtainAgreementResponse) HubHttpClient.execute(new ObtainAgreementRequest(productCode, agreementId,
                    acceptedVersion, entryId, clientId, buildDate, eap), key).first;
        } catch (ApiException e) {
            throw new z(e);
        }
    }
}
