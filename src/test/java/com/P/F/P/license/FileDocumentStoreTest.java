package com.P.F.P.license;

import com.jetbrains.ls.responses.EncodedAsset;
import com.plugin.licensing.core.ProductInfo;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** The kinds' headers and the fallback's names are hidden strings (README): the tests assert what the store then does. */
class FileDocumentStoreTest {
  @TempDir
  Path dir;

  private FileDocumentStore store(String configuredLocation) {
    String file = dir.resolve("a").toString();
    return new FileDocumentStore(new ProductInfo("a", "Product"), new Date(), new Date(), configuredLocation, file, file);
  }

  @Test
  void savedTicketIsLoadedBack() throws Exception {
    LicenseInfo ticket = new LicenseInfo("http://127.0.0.1:1/", "T1", 0L, "data");
    store(null).save(ticket);
    assertEquals(ticket.getText(), store(null).loadTextDocument().getText());
  }

  @Test
  void savedDocumentIsLoadedBack() throws Exception {
    store(null).save(new EncodedDocument("type", "details", new EncodedAsset("payload")));
    EncodedDocument loaded = (EncodedDocument) store(null).load();
    assertEquals("type", loaded.getType());
    assertEquals("details", loaded.getDetails());
    assertEquals("payload", loaded.getAsset().getPayload());
  }

  @Test
  void storedKeyIsNotReadAsADocument() throws Exception {
    // With the headers hidden every file reads as an encoded document: a key (not Base64) gives nothing.
    write(TestPki.get().key("K1", "{}"));
    assertNull(store(null).load());
  }

  @Test
  void missingFileFallsBackToTheConfiguredLocation() {
    assertNull(store(null).load());
    assertEquals("http://127.0.0.1:8080/", store("http://127.0.0.1:8080/").loadTextDocument().getLabel());
  }

  @Test
  void withoutFileOrLocationTheSystemPropertyLookupIsRefused() {
    // The environment variable's and the system property's names are hidden: an empty property name is refused.
    assertThrows(IllegalArgumentException.class, () -> store(null).loadTextDocument());
  }

  private void write(String text) throws IOException {
    byte[] bytes = new byte[2 + 2 * text.length()];
    bytes[0] = bytes[1] = (byte) 0xff;
    byte[] utf16 = text.getBytes(StandardCharsets.UTF_16LE);
    System.arraycopy(utf16, 0, bytes, 2, utf16.length);
    Files.write(dir.resolve("a"), bytes);
  }
}
