package com.P.F.P.license;

import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.http.Endpoints;
import com.plugin.licensing.core.DialogHandler;
import com.plugin.licensing.core.ProductInfo;
import com.plugin.licensing.core.ProjectContext;

import java.nio.file.Path;
import java.util.Date;

/**
 * What loads the plugin's licence: its log, the handler that reports licence failures to the user, and the
 * product's licence states.
 */
public abstract class AbstractPluginLoader {
  public static final Logger log = Logger.getInstance(AbstractPluginLoader.class);
  private final DialogHandler errorReporter;

  protected AbstractPluginLoader(DialogHandler errorReporter) {
    this.errorReporter = errorReporter;
  }

  /**
   * The start's part: the product's licence states, with its licence document kept in the IDE's config folder and
   * the licence server that the settings name.
   */
  public static StateTracker start(ProductInfo product, DialogHandler dialogs) {
    String file = Path.of(PathManager.getConfigPath(), product.getKey() + ".ticket").toString();
    DocumentStore store = new FileDocumentStore(product, new Date(), new Date(), Endpoints.route(0L), file, file);
    return new AbstractPluginLoader(dialogs) { }.loadStates(new ProjectContext(product, store, new TicketServer(), dialogs));
  }

  /**
   * Builds the product's licence states, gives the licence document kept in the store to the state that holds it,
   * and restores the floating ticket kept since the last run (or obtains one from the server that the settings
   * name); the floating state becomes the current one when it holds an unexpired ticket.
   */
  public StateTracker loadStates(ProjectContext context) {
    StateTracker tracker = new StateTracker(this, context);
    tracker.findState(RecordFactory.class).setOwner(context.getTicketStore().load());
    FloatingLicenseTicket floating = tracker.findState(FloatingLicenseTicket.class);
    floating.revalidate();
    if (floating.getReport() != null && floating.getReport().isActive() && !floating.getReport().isExpired()) {
      tracker.setCurrentState(floating, true);
    }
    return tracker;
  }

  public DialogHandler getErrorReporter() {
    return errorReporter;
  }
}
