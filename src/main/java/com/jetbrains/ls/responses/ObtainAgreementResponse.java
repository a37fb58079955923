package com.jetbrains.ls.responses;

/** The licence server's answer to an agreement request: the agreement's current text. */
public class ObtainAgreementResponse extends AbstractResponse {
    private String content;

    public String getContent() {
        return content;
    }
}
