package com.auth.profile;

import com.F.k.S.license.UrlProvider;

/**
 * The web pages the licensing dialogs open ({@link UrlProvider} under this build's name).
 */
public interface Environment extends UrlProvider {
}
