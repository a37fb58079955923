/*
 * PluginBundle's messages under this package's name; it adds no members.
 */
package com.plugin.licensing.core;

import com.plugin.ide.core.PluginBundle;

public class Strings extends PluginBundle {}
