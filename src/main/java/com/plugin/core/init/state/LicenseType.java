package com.plugin.core.init.state;

/** The kind of licence the IDE runs with, as the start-up statistics report it. */
public enum LicenseType {
    None, Trial, Student, OpenSource, Pro
}
