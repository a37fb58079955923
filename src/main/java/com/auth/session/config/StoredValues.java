package com.auth.session.config;

import com.plugin.core.common.Storage;

/** Storage under the name CertificateValidator uses. */
public final class StoredValues {
  private final Storage storage;

  private StoredValues(Storage storage) {
    this.storage = storage;
  }

  public static StoredValues of(long key) {
    return new StoredValues(Storage.getInstance(key));
  }

  public Object get(long key) {
    return storage.getValue(key);
  }
}
