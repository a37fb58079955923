package com.auth.session;

public abstract class LicensingTaskBase extends AbstractPluginStartup {
    protected LicensingTaskBase(TaskRunner scheduler, Object service) {
        super(scheduler, service);
    }
}
