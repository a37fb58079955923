package com.F.k.S.license;

import com.auth.profile.Environment;

/**
 * The web pages the licensing dialogs open ({@link Environment} under this build's name).
 */
public interface UrlProvider extends Environment {
}
