/*
 * Builds a root and a leaf RSA certificate once per JVM by running the JDK's keytool in a fresh
 * temporary directory, then reads the results back from the PKCS12 store. It keeps the root as PEM
 * text, the leaf certificate's DER bytes and the leaf's private key. get creates the shared
 * instance lazily under the class lock, and key signs JSON with the leaf key.
 */
package com.P.F.P.license;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * A test PKI made with the JDK's keytool: a root and a licence certificate it signs. A key is made the way the verifier
 * splits it (id, licence data, signature, certificate), signed by the test certificate, which the program does not trust.
 */
public final class TestPki {
  private static TestPki instance;
  public final String rootPem;
  public final byte[] leafDer;
  private final PrivateKey leafKey;

  private TestPki(Path dir) throws Exception {
    // The root gets the critical basic-constraints extension that marks it as a certificate
    // authority, so it can issue the leaf below.
    keytool(dir, "-genkeypair", "-alias", "root", "-dname", "CN=Test Root", "-ext", "bc:c", "-keyalg", "RSA", "-keysize", "1024");
    keytool(dir, "-genkeypair", "-alias", "leaf", "-dname", "CN=Test Licence", "-keyalg", "RSA", "-keysize", "1024");
    // The certificate request and gencert produce a root-issued leaf certificate in leaf.cer. The
    // store's own leaf entry stays self-signed, which is why leafDer is read from that file.
    keytool(dir, "-certreq", "-alias", "leaf", "-file", "leaf.csr");
    keytool(dir, "-gencert", "-alias", "root", "-infile", "leaf.csr", "-outfile", "leaf.cer");
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (FileInputStream in = new FileInputStream(dir.resolve("ks.p12").toFile())) {
      store.load(in, "changeit".toCharArray());
    }
    Certificate root = store.getCertificate("root");
    rootPem = "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(root.getEncoded())
              + "\n-----END CERTIFICATE-----\n";
    leafDer = Files.readAllBytes(dir.resolve("leaf.cer"));
    leafKey = (PrivateKey) store.getKey("leaf", "changeit".toCharArray());
  }

  public static synchronized TestPki get() throws Exception {
    // Lazy creation under the class lock means keytool runs only once per JVM, however many tests
    // call get.
    if (instance == null) instance = new TestPki(Files.createTempDirectory("test-pki"));
    return instance;
  }

  /** A key for the given licence data (JSON), signed by the test licence certificate. */
  public String key(String id, String json) throws Exception {
    byte[] data = json.getBytes(StandardCharsets.UTF_8);
    Signature signature = Signature.getInstance("SHA256withRSA");
    signature.initSign(leafKey);
    signature.update(data);
    Base64.Encoder b64 = Base64.getEncoder();
    // After the id come three dash-separated Base64 parts: the data, the SHA256withRSA signature
    // over the data, and the leaf certificate. The standard Base64 alphabet has no dash, so these
    // parts cannot run into one another.
    return id + "-" + b64.encodeToString(data) + "-" + b64.encodeToString(signature.sign()) + "-" + b64.encodeToString(leafDer);
  }

  private static void keytool(Path dir, String... args) throws Exception {
    // Every call uses the same PKCS12 store and passwords inside dir, so later steps see the
    // aliases that earlier ones created.
    List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
      "-keystore", "ks.p12", "-storetype", "PKCS12", "-storepass", "changeit", "-keypass", "changeit"));
    command.addAll(List.of(args));
    Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
    // With stderr merged in, the output is read to its end before waitFor, so a full pipe cannot
    // stall keytool and a failure's exception carries keytool's own text.
    String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (process.waitFor() != 0) throw new IllegalStateException(String.join(" ", args) + ": " + output);
  }
}
