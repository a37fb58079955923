package com.auth.session;

public abstract class LicensingTaskBase extends AbstractPluginStartup {
    protected LicensingTaskBase(TaskRunner scheduler, AuthService service) {
        super(scheduler, service);
    }
}
