/*
 * Holds the text and address of a link read from a notification's XML.
 */
package com.F.k.S.license;

import com.auth.session.ActionLink2;

/**
 * A link read from a notification's XML.
 */
public class XmlActionLink implements ActionLink2 {
    private final String text;
    private final String url;

    public XmlActionLink(String text, String url) {
        this.text = text;
        this.url = url;
    }

    /**
     * Returns the text exactly as given, including null.
     */
    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
