/*
 * Carries the arguments of an obtainAgreement call as final fields. Each field has a getter
 * matching its name, so Reflector lists all seven as query parameters alongside AbstractRequest's
 * revision, while getMethod names the server call.
 */
package com.jetbrains.ls.requests;

/** Asks the licence server for the current text of an agreement the user accepted a version of. */
public class ObtainAgreementRequest extends AbstractRequest {
    private final String productCode;
    private final String agreementId;
    private final String acceptedVersion;
    private final String entryId;
    private final String clientId;
    private final long buildDate;
    private final boolean eap;

    public ObtainAgreementRequest(String productCode, String agreementId, String acceptedVersion, String entryId,
            String clientId, long buildDate, boolean eap) {
        this.productCode = productCode;
        this.agreementId = agreementId;
        this.acceptedVersion = acceptedVersion;
        this.entryId = entryId;
        this.clientId = clientId;
        this.buildDate = buildDate;
        this.eap = eap;
    }

    @Override
    public String getMethod() {
        // The server method; the HTTP client sends the request under this name.
        return "obtainAgreement";
    }

    public String getProductCode() {
        return productCode;
    }

    public String getAgreementId() {
        return agreementId;
    }

    public String getAcceptedVersion() {
        return acceptedVersion;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getClientId() {
        return clientId;
    }

    public long getBuildDate() {
        return buildDate;
    }

    /**
     * Named isEap rather than getEap; Reflector tries get and then is, so the boolean field still
     * becomes a parameter.
     */
    public boolean isEap() {
        return eap;
    }
}
