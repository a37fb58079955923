package com.P.F.P.license;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Date;
import java.util.StringTokenizer;

import com.plugin.licensing.core.ProductInfo;
import com.app.core.report.CrashReport;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileDocumentStore implements DocumentStore {

  private static final Logger LOG;
  private static final String HEADER_LEGACY;
  private static final String HEADER_TEXT;
  private static final String HEADER_BINARY;

  @NotNull
  private final ProductInfo product;
  private final Date created;
  private final Date modified;
  private final String configuredLocation;
  private final String readPath, path;

  private static final String HEADER_ENTRY;
  private static final String[] ENCRYPTED;
  private static final String[] DECRYPTED;

  // Keys used while unpacking the string table chunks.
  private static final int[] CHUNK_KEYS = {27, 108, 17, 122, 110, 84, 8};

  // Key selected by the first character of an encrypted string.
  private static final int[] STRING_KEYS = {
      100, 210, 137, 22, 186, 174, 198, 36, 58, 180,
      248, 99, 29, 221, 127, 11, 111, 17, 175, 65,
      145, 83, 64, 55, 146, 24, 42, 77, 101, 30,
      187, 70, 179, 243, 44, 68, 96, 19, 165, 72,
      172, 46, 237, 163, 118, 120, 160, 131, 27, 245,
      104, 217, 97, 142, 91, 156, 93, 18, 62, 184,
      88, 188, 8, 103, 50, 47, 247, 38, 54, 16,
      33, 144, 238, 214, 231, 244, 12, 7, 25, 158,
      60, 159, 166, 92, 105, 227, 216, 218, 229, 148,
      250, 63, 90, 203, 235, 171, 199, 0, 226, 133,
      67, 168, 211, 51, 89, 230, 1, 173, 219, 138,
      57, 128, 45, 80, 132, 183, 212, 246, 102, 169,
      76, 249, 251, 121, 170, 5, 232, 4, 147, 202,
      126, 9, 225, 197, 154, 182, 21, 135, 215, 52,
      151, 252, 149, 255, 206, 125, 108, 196, 155, 209,
      239, 14, 28, 49, 2, 15, 150, 153, 190, 193,
      40, 177, 152, 73, 234, 164, 81, 194, 113, 253,
      167, 87, 6, 84, 86, 109, 141, 56, 39, 37,
      200, 10, 112, 222, 41, 23, 220, 74, 114, 157,
      228, 20, 78, 162, 79, 140, 139, 48, 185, 122,
      75, 181, 3, 176, 136, 130, 115, 207, 143, 233,
      82, 192, 213, 195, 106, 223, 224, 129, 123, 204,
      110, 201, 117, 31, 241, 191, 95, 71, 69, 240,
      119, 134, 98, 116, 178, 124, 236, 254, 161, 85,
      242, 34, 189, 61, 107, 208, 66, 32, 35, 94,
      26, 59, 43, 53, 13, 205,
  };

  static {
    long seed = 92507479472096L;
    String[] strings = new String[24];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    int chunkLength = 4;
    int position = -1;
    int key = 33;
    boolean lastBlock = false;
    // The table is stored as two blocks of length-prefixed chunks.
    while (dataLength > 0) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      for (int j = 0; j < chars.length; j++) {
        chars[j] = (char) (chars[j] ^ (key ^ CHUNK_KEYS[j % CHUNK_KEYS.length]));
      }
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = data.length();
      chunkLength = 18;
      position = -1;
      key = 26;
      lastBlock = true;
    }
    ENCRYPTED = strings;
    DECRYPTED = new String[24];
    HEADER_LEGACY = decrypt(-1821136295, -1821136384, (int) seed);
    HEADER_TEXT = decrypt(-1821136296, -1821143114, (int) seed);
    HEADER_BINARY = decrypt(-1821136293, 1821137555, (int) seed);
    HEADER_ENTRY = decrypt(-1821136294, -1821118122, (int) seed);
    LOG = Logger.getInstance(decrypt(-1821086580 + -(char) -15798, 1821086580 + (char) -18647, (int) seed));
  }

  public FileDocumentStore(@NotNull ProductInfo product,
                           Date created,
                           Date modified,
                           @Nullable String configuredLocation,
                           @NonNls String readPath,
                           @NonNls String writePath) {
    this.product = product;
    this.readPath = readPath;
    this.path = writePath;
    this.created = created;
    this.modified = modified;
    this.configuredLocation = configuredLocation;
  }

  @Override
  public boolean exists2() {
    return new File(this.path).exists();
  }

  @Override
  public boolean delete() {
    return FileUtil.delete(new File(path));
  }

  @Override
  public void save(CrashReport document) throws ErrorInfo {
    long seed = 59863778686353L;
    try (OutputStream os = new BufferedOutputStream(new FileOutputStream(this.path))) {
      os.write(0xff);
      os.write(0xff);
      if (document instanceof LicenseInfo) {
        final String lToWrite = ((LicenseInfo) document).getText();
        writeUtf16(os, decrypt(524542140 - (char) -18304, -524542140 - -(char) -19996, (int) seed)
            + lToWrite);
      } else if (document instanceof EncodedDocument) {
        writeUtf16(os, decrypt(524542140 - (char) -18305, -524542140 - -(char) -11364, (int) seed));
        writeUtf16(os, Base64.getEncoder().encodeToString(serialize((EncodedDocument) document)));
      } else if (document instanceof ExtendedItem) {
        writeUtf16(os, decrypt(524542140 - (char) -18306, -524542140 - -(char) -11036, (int) seed));
        writeUtf16(os, document.getData());
      }
    } catch (Throwable e) {
      LOG.info(decrypt(524542140 - (char) -18307, 524542140 - (char) -24695, (int) seed)
              + e.getMessage());
      throw new SaveException(this, e);
    }
  }

  private static byte[] serialize(EncodedDocument document) throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    try (DataOutputStream os = new DataOutputStream(bos)) {
      os.writeUTF(document.getType());
      String details = document.getDetails();
      os.writeUTF(details != null ? details : "");
      EncodedAsset encodedAsset = document.getAsset();
      String payload = encodedAsset.getPayload();
      os.writeUTF(payload != null ? payload : "");
    }
    return bos.toByteArray();
  }

  @Nullable
  private CrashReport parseDocument(String text) {
    long seed = 96401170476858L;
    if (text.startsWith(decrypt(629529210 + 6169, -629529210 - -20052, (int) seed))) {
      return decodeRecord(text.substring(decrypt(629529210 + 6169, -629529210 - -20052, (int) seed).length()), created, modified);
    } else if (text.startsWith(decrypt(629529210 + 6168, 629529210 - 17031, (int) seed))) {
      return createRecord(text.substring(decrypt(629529210 + 6168, 629529210 - 17031, (int) seed).length()), created, modified);
    } else {
      return null;
    }
  }

  private static void writeUtf16(OutputStream os, String s) throws IOException {
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      byte b0 = (byte) (c & 0xFF);
      byte b1 = (byte) ((c >> 8) & 0xFF);
      os.write(b0);
      os.write(b1);
    }
  }

  @Override
  @Nullable
  public CrashReport load() {
    try {
      return parseDocument(readFileText());
    } catch (FileNotFoundException ignored) {
    } catch (Throwable e) {
      LOG.info(e.getMessage());
    }
    return null;
  }

  @Override
  @Nullable
  public LicenseInfo loadTextDocument() {
    long seed = 98433541709566L;
    try {
      return parseTextDocument(readFileText());
    } catch (IOException e) {
      String libPropName = configuredLocation;
      if (libPropName == null || libPropName.isEmpty()) {
        libPropName = EnvironmentUtil.getValue(decrypt(1481222070 + 7071, 1481222070 + 577, (int) seed));
      }
      if (libPropName == null || libPropName.isEmpty()) {
        libPropName = System.getProperty(decrypt(1481222070 + 7070, 1481222070 - 8322, (int) seed), null);
      }
      if (libPropName == null) {
        return null;
      }
      libPropName = libPropName.trim();
      if (libPropName.isEmpty()) {
        return null;
      }
      String lowerCase = StringUtil.toLowerCase(libPropName);
      if (lowerCase.startsWith(decrypt(1481222070 + 7077, 1481222070 + 14175, (int) seed))) {
        return LicenseInfo.parse(libPropName);
      }
      return lowerCase.startsWith(decrypt(1481222070 + 7076, -1481222070 - 9925, (int) seed)) ? LicenseInfo.parse(libPropName) : null;
    } catch (Throwable e) {
      return null;
    }
  }

  @Nullable
  private static LicenseInfo parseTextDocument(String text) {
    long seed = 26576341806276L;
    StringTokenizer st = new StringTokenizer(text, decrypt(-915786090 - 17715, -915786090 + -(char) -26785, (int) seed));
    if (!st.hasMoreTokens()) {
      return null;
    }
    String string = st.nextToken();
    if (string == null) {
      return null;
    }
    if (string.startsWith(decrypt(-915786090 - 17716, 915786090 + (char) -29564, (int) seed)))
      string = string.substring(decrypt(-915786090 - 17716, 915786090 + (char) -29564, (int) seed).length());
    else return null;

    return LicenseInfo.parse(string);
  }

  private String readFileText() throws IOException {
    try (InputStream is = new BufferedInputStream(new FileInputStream(this.readPath))) {
      is.read();
      is.read();
      StringBuilder sb = new StringBuilder();
      for (; ; ) {
        int lChar = is.read();
        if (lChar == -1) {
          break;
        }
        int hChar = is.read();
        if (hChar == -1) {
          break;
        }
        char c = (char) (hChar << 8 | lChar);
        sb.append(c);
      }
      return sb.toString();
    }
  }

  private LicenseRecord createRecord(String base64PList, Date created, Date modified) {
    long seed = 29316318315334L;
    try {
      return new LicenseRecord(base64PList, product.getKey(), created, modified);
    } catch (LicenseException e) {
      final String p = e.getReason();
      StringBuilder logText = new StringBuilder(e.getMessage());
      if (p != null) {
        logText.append(decrypt(-1128512700 - -(char) -9309, 1128512700 - (char) -13968, (int) seed)).append(p);
      }
      LOG.info(logText.toString());
      return null;
    }
  }

  private EncodedDocument decodeRecord(String text, Date created, Date modified) {
    long seed = 20775907200807L;
    try {
      final byte[] payload = Base64.getDecoder().decode(text);
      try (DataInputStream is = new DataInputStream(new ByteArrayInputStream(payload))) {
        final String type = is.readUTF();
        final String details = is.readUTF();
        final String encodedAsset = is.readUTF();
        return RecordFactory.create(details, type, product, created, modified, new EncodedAsset(encodedAsset));
      }
    } catch (LicenseException e) {
      final String p = e.getReason();
      StringBuilder logText = new StringBuilder(e.getMessage());
      if (p != null) {
        logText.append(decrypt(1150401390 + 5913, -1150401390 - 8240, (int) seed)).append(p);
      }
      LOG.info(logText.toString());
    } catch (Throwable e) {
      LOG.info(decrypt(1150401390 + 5910, 1150401390 + 13791, (int) seed));
    }
    return null;
  }

  // Decrypts the string table entry selected by the given keys and caches it.
  private static String decrypt(int indexKey, int key, int seed) {
    int index = (indexKey ^ seed ^ 0x5dad) & 0xffff;
    if (ENCRYPTED[index] == null) return "";
    if (DECRYPTED[index] == null) {
      char[] chars = ENCRYPTED[index].toCharArray();
      int start = STRING_KEYS[chars[0] & 0xff];
      int mixed = key ^ seed;
      int even = (mixed & 0xff) - start;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - start;
      if (odd < 0) {
        odd += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
        }
      }
      DECRYPTED[index] = new String(chars).intern();
    }
    return DECRYPTED[index];
  }
}
