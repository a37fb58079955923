package com.F.k.S.license;

import com.auth.session.AuthService;
import com.plugin.init.LicenseInfo;
import com.plugin.init.TaskScheduler;
import com.plugin.remote.account.Asset;

import java.util.Collection;
import java.util.List;

/** The licence request of a licensing run, for one product, as the tests hand it to the licence flow. */
class TestHost implements LicenseHost {
  final TaskScheduler product = TaskScheduler.create("PLIC", 0L, "Licensing client");
  private final LicenseInfo info;
  private final Collection<?> providers;

  private TestHost(LicenseInfo info, Collection<?> providers) {
    this.info = info;
    this.providers = providers;
  }

  static TestHost withoutLicenceState() {
    return new TestHost(null, null);
  }

  static TestHost withProviders(Collection<?> providers) {
    return new TestHost(null, providers);
  }

  @Override
  public AuthService getContext() {
    return new AuthService(null);
  }

  @Override
  public TaskScheduler getPrimaryItem() {
    return product;
  }

  @Override
  public TaskScheduler getSelectedItem() {
    return null;
  }

  @Override
  public Collection<TaskScheduler> getItems() {
    return List.of();
  }

  @Override
  public String getMessage() {
    return null;
  }

  @Override
  public LicenseInfo getLicenseInfo(TaskScheduler item) {
    return info;
  }

  @Override
  public String getDisplayName(TaskScheduler item) {
    return item.getProductName();
  }

  @Override
  public String getVersionName(TaskScheduler item) {
    return null;
  }

  @Override
  public Environment getEnvironment() {
    return () -> false;
  }

  @Override
  public Collection<?> getLicenses() {
    return List.of();
  }

  @Override
  public Collection<?> getProviders(TaskScheduler item) {
    return providers == null ? LicenseHost.super.getProviders(item) : providers;
  }

  @Override
  public void setAsset(TaskScheduler item, Asset asset) {
  }

  @Override
  public void setActive(boolean active) {
  }
}
