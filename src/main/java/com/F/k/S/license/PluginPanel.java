/*
 * Builds one product's licence panel from the host: its name, a label with its licence state and,
 * for the primary product, a trial button. When a trial changes the licence, licenseChanged shows
 * the state again. It then passes the product to every listener registered through
 * addSelectionListener.
 */
package com.F.k.S.license;

import com.intellij.openapi.Disposable;
import com.intellij.util.ui.JBUI;
import com.plugin.core.service.analytics.EventTracker;
import com.plugin.init.LicenseInfo;
import com.plugin.init.TaskScheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** The licence panel of one product in the licence dialog: its name and licence state, and the trial for the primary product. */
public class PluginPanel extends JPanel implements Disposable {
    private final TaskScheduler product;
    private final LicenseHost host;
    private final JLabel status = new JLabel();
    /**
     * Copy-on-write, so listeners can be added while licenseChanged is going through them.
     */
    private final List<Consumer<TaskScheduler>> listeners = new CopyOnWriteArrayList<>();

    public PluginPanel(char keyHigh, TaskScheduler product, LicenseHost host, short keyMiddle, int keyLow) {
        this.product = product;
        this.host = host;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(JBUI.Borders.empty(16));
        add(new JLabel(host.getDisplayName(product)));
        add(status);
        // The state is shown once at build time; after that, only licenseChanged refreshes it.
        showStatus();
        // The check uses identity, so only the very instance the host returns as primary gets a
        // trial button.
        if (product == host.getPrimaryItem()) {
            JButton trial = new JButton("Start trial");
            // The activator reports a licence change through licenseChanged, which refreshes this
            // panel and its listeners.
            TrialActivator activator = new TrialActivator(host, new EventTracker(), this::licenseChanged);
            // Text messages from the activator replace the status label's text until showStatus
            // runs again.
            activator.addListener((Consumer<String>) status::setText, 0L);
            // activateTrial gets two callbacks, one that disables the button and one that enables
            // it again. TrialActivator decides when each one runs.
            trial.addActionListener(event -> activator.activateTrial(0L, () -> trial.setEnabled(false), () -> trial.setEnabled(true)));
            add(trial);
        }
    }

    /** Listeners told when this product's licence changes. */
    public void addSelectionListener(long key, Consumer<TaskScheduler> listener) {
        listeners.add(listener);
    }

    /** Shows the product's licence state again and tells the listeners. */
    void licenseChanged() {
        showStatus();
        // Every listener receives this panel's product, not the panel itself.
        listeners.forEach(listener -> listener.accept(product));
    }

    private void showStatus() {
        LicenseInfo info = host.getLicenseInfo(product);
        // A missing LicenseInfo counts the same as an unlicensed one.
        status.setText(info != null && info.isLicensed() ? "Licensed" : "No licence");
    }

    public JComponent getDetailComponent(long key) {
        return status;
    }

    @Override
    public void dispose() {
        // After dispose, licenseChanged still updates the label but tells no listener.
        listeners.clear();
    }
}
