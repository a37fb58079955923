package com.plugin.licensing.core;

import com.P.F.P.license.DocumentStore;
import com.P.F.P.license.TicketServer;

import java.util.Date;

/**
 * What the licence states of one product work with: the product, where its licence document is kept, the
 * licence servers and the dialogs.
 */
public class ProjectContext {
  private final ProductInfo product;
  private final DocumentStore ticketStore;
  private final TicketServer connections;
  private final DialogHandler dialogs;
  private final Date created = new Date();

  public ProjectContext(ProductInfo product, DocumentStore ticketStore, TicketServer connections, DialogHandler dialogs) {
    this.product = product;
    this.ticketStore = ticketStore;
    this.connections = connections;
    this.dialogs = dialogs;
  }

  public ProductInfo getProductInfo() {
    return product;
  }

  public String getName() {
    return product.getName();
  }

  public Date getCreatedDate() {
    return created;
  }

  public DocumentStore getTicketStore() {
    return ticketStore;
  }

  public TicketServer connections() {
    return connections;
  }

  public DialogHandler dialogs() {
    return dialogs;
  }

  /** This client has no offline mode: a stored ticket is always checked with its server. */
  public boolean isOfflineMode(long key) {
    return false;
  }
}
