/*
 * Supplies a fixed LicenseHost for the licence flow's tests. It always reports the same primary
 * product, no selected item, no message and no licences. The choice of factory decides two things
 * the flow reads: whether products have licence state, and whether getProviders answers with a
 * given collection or with the interface's default. The setters for assets and for the active flag
 * do nothing, so the flow's writes leave the host unchanged.
 */
package com.F.k.S.license;

import com.auth.session.AuthService;
import com.plugin.init.LicenseInfo;
import com.plugin.init.TaskScheduler;
import com.plugin.remote.account.Asset;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The licence request of a licensing run, for one product or two, as the tests hand it to the licence flow. */
class TestHost implements LicenseHost {
  final TaskScheduler product = TaskScheduler.create("PLIC", 0L, "Licensing client");
  final TaskScheduler second = TaskScheduler.create("b", 0L, "b");
  /**
   * Only withTwoProducts fills this map. Both getItems and getLicenseInfo read from it, so while
   * it is empty there is no second item and every product's licence state is null.
   */
  private final Map<TaskScheduler, LicenseInfo> infos = new HashMap<>();
  /**
   * Null makes getProviders defer to LicenseHost's default. An empty list, as TrialActivatorTest
   * passes, is returned as it is.
   */
  private final Collection<?> providers;
  final AuthService context = new AuthService(null);

  private TestHost(Collection<?> providers) {
    this.providers = providers;
  }

  static TestHost withoutLicenceState() {
    return new TestHost(null);
  }

  static TestHost withProviders(Collection<?> providers) {
    return new TestHost(providers);
  }

  /** The primary product and a second one, each with its licence state, no licence found yet. */
  static TestHost withTwoProducts() {
    TestHost host = new TestHost(null);
    host.infos.put(host.product, new LicenseInfo(host.product));
    host.infos.put(host.second, new LicenseInfo(host.second));
    return host;
  }

  @Override
  public AuthService getContext() {
    return context;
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
    // The second product is listed only when it has licence state, so hosts from
    // withoutLicenceState and withProviders report no items.
    return infos.containsKey(second) ? List.of(second) : List.of();
  }

  @Override
  public String getMessage() {
    return null;
  }

  @Override
  public LicenseInfo getLicenseInfo(TaskScheduler item) {
    return infos.get(item);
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
