package com.P.F.P.license;

import com.app.core.report.CrashReport;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.plugin.licensing.core.LicenseState;
import com.plugin.licensing.core.ProductInfo;
import com.plugin.licensing.core.ProjectContext;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.LongAdder;
import java.util.function.Consumer;

/**
 * A product's licence by floating ticket: holds the ticket obtained from a licence server and has it checked with
 * the server on a schedule while it is held.
 */
public abstract class FloatingTicketBase implements LicenseState<LicenseInfo> {
  protected static final Logger LOG = Logger.getInstance(FloatingTicketBase.class);
  /** How long a held ticket goes between two checks with its server. */
  static final long CHECK_DELAY = TimeUnit.MINUTES.toMillis(10);
  private static volatile String clientVersion;

  protected final ProjectContext service;
  protected final ProductInfo product;
  /** Checks that could not reach the server since the last good one. */
  final LongAdder session = new LongAdder();
  volatile long failureSince;
  private volatile LicenseInfo current;
  private volatile LicenseChecker checker;
  private volatile ScheduledFuture<?> nextCheck;

  protected FloatingTicketBase(ProjectContext service, ProductInfo product, AbstractPluginLoader loader) {
    this.service = service;
    this.product = product;
  }

  /** Sets the client version sent with each request to a licence server. */
  static void setClientVersion(String version) {
    clientVersion = version;
  }

  protected abstract String getLabel();

  public abstract void revalidate();

  public abstract void release();

  protected abstract LicenseStatus prolong(LicenseInfo lic);

  protected abstract boolean releaseTicket(String label, String license);

  protected abstract LicenseInfo obtain(String sessionId, Consumer<SessionSource> listener) throws LicenseException;

  @Override
  public LicenseInfo getReport() {
    return current;
  }

  protected LicenseInfo currentLicense() {
    return current;
  }

  LicenseInfo getActiveLicense() {
    return current;
  }

  protected LicenseInfo acquire(String label, Consumer<SessionSource> listener) throws LicenseException {
    try {
      return obtain(label, listener);
    } catch (LicenseException e) {
      throw e;
    } catch (Throwable e) {
      throw new WrappedThrowable(this, e);
    }
  }

  /** Holds the ticket (none: null) and checks it once per period. */
  protected void applyTicket(CrashReport ticket) {
    reset();
    current = (LicenseInfo) ticket;
    checker = current == null ? null : new LicenseChecker(this, current);
    keepAlive();
  }

  protected void reset() {
    ScheduledFuture<?> check = nextCheck;
    if (check != null) {
      check.cancel(false);
    }
    clearFailure();
  }

  /** Checks the held ticket from now on, once per period. */
  void keepAlive() {
    LicenseChecker next = checker;
    ScheduledFuture<?> check = nextCheck;
    if (check != null) {
      check.cancel(false);
    }
    if (next != null) {
      nextCheck = AppExecutorUtil.getAppScheduledExecutorService()
          .scheduleWithFixedDelay(next::scheduleCheck, CHECK_DELAY, CHECK_DELAY, TimeUnit.MILLISECONDS);
    }
  }

  void reacquire() {
    LicenseInfo lic = current;
    if (lic == null) {
      return;
    }
    try {
      applyTicket(acquire(lic.getLabel(), null));
    } catch (LicenseException e) {
      LOG.info(e.getMessage());
    }
  }

  void clearFailure() {
    failureSince = 0;
  }

  void onLicenseValid(LicenseInfo lic) {
    keepAlive();
  }

  /** A ticket that is no longer valid is dropped. */
  void updateStatus(String id, boolean disconnected, boolean valid) {
    if (disconnected) {
      session.increment();
    }
    LicenseInfo lic = current;
    if (!valid && lic != null && Objects.equals(id, lic.getId())) {
      applyTicket(null);
    }
  }

  boolean releaseLicense(LicenseInfo lic) {
    return releaseTicket(lic.getLabel(), lic.getLicenseId());
  }

  LicenseStatus getStatus(LicenseInfo lic) {
    return prolong(lic);
  }

  protected void checkSession(String sessionId) {
    if (sessionId == null || sessionId.isEmpty()) {
      throw new IllegalArgumentException(sessionId);
    }
  }

  protected String clientVersion() {
    return clientVersion;
  }

  protected String productCode() {
    return product.getKey();
  }

  protected LicenseInfo prolongOrCreate(String label, String ticketId, long period, String licenseData, Map properties) {
    return new LicenseInfo(label, ticketId, System.currentTimeMillis() + period, licenseData);
  }
}
