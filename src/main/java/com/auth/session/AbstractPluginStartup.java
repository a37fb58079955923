package com.auth.session;

import com.F.k.S.license.LicenseChecker;
import com.F.k.S.license.LicenseHost;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.ui.LicensingFacade;
import com.jetbrains.F.F.FQ;
import com.plugin.init.AppState;
import com.plugin.init.ErrorDialogContract;
import com.plugin.init.LicenseInfo;
import com.plugin.init.Session;
import com.plugin.init.StartupListener;
import com.plugin.init.StartupTask;
import com.plugin.init.TaskScheduler;
import com.plugin.remote.account.Asset;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The licensing run of one product, which both task copies extend (LicensingTask under this name,
 * LicensingFeedbackTask as LicensingTaskBase). run() checks the product's licence sources through the task's
 * execute/start, hands the result on as a LicensingFacade and, while no licence is found, runs again later.
 * Where the two copies name one member differently, the one name calls the other.
 */
public abstract class AbstractPluginStartup extends AppState implements Runnable {
    private static final long RECHECK_MILLIS = 3_600_000L;
    private static final long LICENCE_DIALOG_KEY = 0xfd55L;
    protected final TaskRunner scheduler;
    private final AuthService service;
    protected final Collection<Object> entries = new CopyOnWriteArrayList<>();
    protected final Collection<Object> pendingItems = entries;
    protected ItemTracker tracker;
    protected volatile boolean initialized;
    protected volatile boolean finished;
    private final Collection<StartupTask> items = new CopyOnWriteArrayList<>();
    private volatile CompletableDeferred<Object> result = CompletableDeferredKt.CompletableDeferred(null);
    private LicenseInfo store;

    protected AbstractPluginStartup(TaskRunner scheduler, AuthService service) {
        this.scheduler = scheduler;
        this.service = service;
    }

    /** Checks the licence once: the task's execute/start adds its sources and reports; the result is handed on. */
    @Override
    public void run() {
        if (!isRunning()) {
            return;
        }
        setCurrent(this);
        entries.clear();
        finished = initialized = false;
        result = CompletableDeferredKt.CompletableDeferred(null);
        execute(() -> {
            for (Object entry : entries) {
                ((PluginEntry) entry).check();
            }
        });
        launchDeferred();
    }

    @Override
    public void refresh() {
        run();
    }

    public AuthService getService() {
        return service;
    }

    public Collection<StartupTask> getItems() {
        return items;
    }

    public Session getContext() {
        return createSession();
    }

    @Override
    public LicenseInfo getFacade() {
        return getStore();
    }

    public synchronized LicenseInfo getStore() {
        if (store == null) {
            store = new LicenseInfo(getContext().getPlugins());
        }
        return store;
    }

    /** The outcome of the sources' checks; the licence found, or none, is handed on as a LicensingFacade. */
    protected Outcome<?> evaluate(List<?> found) {
        Asset asset = found.isEmpty() ? null : (Asset) found.get(0);
        for (Object entry : entries) {
            if (asset == null) {
                asset = ((PluginEntry) entry).getPayload();
            }
        }
        getStore().setAsset(asset);
        LicensingFacade facade = new LicensingFacade();
        facade.expirationDate = asset == null ? null : asset.getExpiryDate();
        result.complete(facade);
        return asset == null ? Outcome.MISSING : Outcome.VALID;
    }

    protected Outcome<?> createEntries(List<?> found) {
        return evaluate(found);
    }

    /** The sources still without a licence (pending), or all of them, of one product or (null) of any. */
    protected Collection<PluginEntry> collectFlags(boolean pending, TaskScheduler product) {
        Collection<PluginEntry> result = new ArrayList<>();
        for (Object item : entries) {
            PluginEntry entry = (PluginEntry) item;
            if ((!pending || entry.getPayload() == null) && (product == null || product == entry.getTask())) {
                result.add(entry);
            }
        }
        return result;
    }

    protected Collection<PluginEntry> filterEntries(boolean pending, TaskScheduler product) {
        return collectFlags(pending, product);
    }

    protected void setState(StartupListener state) {
        if (state == StartupListener.DONE) {
            onDone();
        }
    }

    protected void awaitCompletion(StartupListener state) {
        setState(state);
    }

    protected long getTimeout() {
        return RECHECK_MILLIS;
    }

    protected long getTimeoutMillis() {
        return getTimeout();
    }

    protected boolean shouldShowFeedback(long key) {
        return ApplicationInfoImpl.getShadowInstance().isEAP();
    }

    protected TaskScheduler getConfig() {
        return getContext().getPlugins().getConfig();
    }

    protected void requestFeedback(boolean confirmed) {
        getScope().showFeedbackDialog(getConfig(), confirmed, false);
    }

    protected void reportFailure(Application application) {
        getScope().showError(getConfig());
        onError();
    }

    /** A licence found for one source is enough: the run is done. */
    protected boolean shouldNotify(Outcome<?> outcome, Collection<?> pending) {
        return outcome == Outcome.VALID;
    }

    /** No licence: the project hears of it, and the licence dialog is shown for the product still pending. */
    protected void sendReport(Application application, TaskScheduler pending, FQ<?, String> feedback) {
        onError();
        LicenseHost request = createRequest(pending != null ? pending : getConfig(), StartupListener.DEFAULT, null);
        application.invokeLater(() -> LicenseChecker.checkLicense(request, LICENCE_DIALOG_KEY), ModalityState.nonModal());
    }

    protected void notifyStartupFailure(Application application, TaskScheduler pending, FQ<?, String> feedback) {
        sendReport(application, pending, feedback);
    }

    protected boolean isRunning() {
        return shouldRun();
    }

    protected boolean shouldRun() {
        return true;
    }

    public ErrorDialogContract getScope() {
        return getSettings();
    }

    public ErrorDialogContract getSettings() {
        return null;
    }

    protected Session createSession() {
        return getPageSource();
    }

    public Session getPageSource() {
        return null;
    }

    protected LicenseHost createRequest(TaskScheduler product, StartupListener listener, String label) {
        return new RequestImpl(this, null, product, listener, label);
    }

    public String getDisplayName() {
        return getContext().getPlugins().getProductName();
    }

    public boolean isDumbAware() {
        return true;
    }

    public void execute(StartupListener listener) {
        start(listener);
    }

    public void start(StartupListener listener) {
        listener.onStart();
    }

    protected void onDone() {
        onStopped();
    }

    protected void onStopped() {
    }

    protected void onError() {
        onStarted();
    }

    protected void onStarted() {
    }

    public Deferred<?> launchDeferred() {
        return getDeferredResult();
    }

    public Deferred<?> getDeferredResult() {
        return result;
    }

    /** Stops the run: its scheduled re-checks are cancelled. */
    public void dispose() {
        cleanup();
    }

    protected void cleanup() {
        disposeContext();
    }

    protected void disposeContext() {
        for (StartupTask item : items) {
            item.cancel();
        }
    }
}
