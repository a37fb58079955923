package com.F.k.S.license;

import com.auth.session.AuthService;
import com.plugin.init.LicenseInfo;
import com.plugin.init.TaskScheduler;
import com.plugin.remote.account.Asset;

import java.util.Collection;
import java.util.List;

/**
 * The licence request of a run of the licensing task: the products it covers, their licence state and the account
 * they are checked with. The licence dialog, the start-up licence flow and the trial read it.
 */
public interface LicenseHost {
    /** The account service the products are checked with. */
    AuthService getContext();

    /** The product the licensing task runs for. */
    TaskScheduler getPrimaryItem();

    /** The product to show first in the licence dialog, or null for the first row. */
    TaskScheduler getSelectedItem();

    /** The paid plugins' products besides the primary one. */
    Collection<TaskScheduler> getItems();

    /** The id of a plugin to activate first, or null. */
    String getMessage();

    LicenseInfo getLicenseInfo(TaskScheduler item);

    String getDisplayName(TaskScheduler item);

    String getVersionName(TaskScheduler item);

    Environment getEnvironment();

    /** The licences found for the products. */
    Collection<?> getLicenses();

    /** The licence providers that can obtain a licence for the product: the licence server's trial. */
    default Collection<?> getProviders(TaskScheduler item) {
        return List.of(new ServerTrial(item));
    }

    void setAsset(TaskScheduler item, Asset asset);

    void setActive(boolean active);

    default TaskScheduler getSelected() {
        return getPrimaryItem();
    }

    default TaskScheduler getTaskScheduler() {
        return getPrimaryItem();
    }

    default TaskScheduler getScheduler() {
        return getPrimaryItem();
    }

    default LicenseInfo findInfo(TaskScheduler item) {
        return getLicenseInfo(item);
    }

    interface Environment {
        boolean isConsoleApp();
    }
}
