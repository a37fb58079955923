/*
 * Keeps one leased license held or hands it back depending on how long the IDE has been idle.
 * scheduleCheck runs runScheduledCheck on the application's scheduled executor, and the scheduled
 * flag makes overlapping passes exit early. Each pass either tracks idle time after a release,
 * reacquires once input returns, releases after a minute of idleness, or falls through to
 * updateState. updateState turns the license status into keepAlive, reacquire and updateStatus
 * calls on the shared FloatingTicketBase. isFlagSet reads class and field names through
 * decodeString, whose source strings are built in the static initializer.
 */
package com.P.F.P.license;

import com.intellij.ide.IdeEventQueue;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import com.plugin.app.core.EnvironmentCheck;
import org.jetbrains.annotations.NotNull;

class LicenseChecker {
   @NotNull
   final LicenseInfo license;
   /**
    * Claimed with getAndSet at the start of a scheduled pass and cleared in its finally block.
    */
   private final AtomicBoolean scheduled;
   /**
    * Set by the first tryRefresh call and not cleared anywhere here; once true, passes with a
    * non-null string table return early.
    */
   private final AtomicBoolean running;
   /**
    * Idle time in milliseconds recorded at release; -1 means no release yet, and any positive
    * value switches scheduled passes to watching for the user's return.
    */
   private long lastCheckTime;
   final FloatingTicketBase base;
   private static final String[] encodedStrings;
   private static final String[] decodedStrings;

   // Substitution table used by decodeString, indexed by the first character of an entry
   private static final int[] SUBSTITUTION = {
      129, 243, 229, 79, 183, 246, 42, 29, 145, 136,
      154, 177, 201, 115, 94, 197, 172, 64, 65, 148,
      128, 131, 241, 108, 81, 217, 44, 117, 150, 199,
      99, 49, 158, 60, 10, 132, 18, 101, 93, 52,
      57, 195, 2, 245, 45, 204, 134, 149, 13, 237,
      126, 33, 104, 143, 63, 218, 74, 124, 122, 59,
      86, 182, 186, 89, 196, 254, 142, 206, 123, 72,
      253, 193, 171, 118, 37, 31, 146, 133, 248, 176,
      152, 0, 223, 28, 24, 38, 102, 230, 207, 77,
      168, 40, 109, 58, 46, 36, 87, 20, 34, 226,
      127, 189, 157, 208, 70, 113, 3, 73, 96, 85,
      203, 66, 82, 62, 140, 90, 194, 61, 83, 191,
      112, 247, 11, 216, 192, 137, 41, 211, 139, 138,
      190, 39, 225, 169, 228, 224, 227, 9, 121, 54,
      159, 5, 231, 166, 162, 147, 144, 242, 184, 110,
      252, 173, 236, 213, 167, 25, 95, 209, 250, 98,
      156, 153, 75, 105, 141, 119, 215, 235, 220, 251,
      210, 71, 106, 120, 35, 97, 163, 161, 205, 130,
      170, 178, 151, 80, 187, 15, 244, 43, 76, 4,
      100, 14, 233, 1, 91, 69, 67, 188, 92, 30,
      164, 202, 180, 68, 174, 234, 222, 51, 219, 221,
      240, 16, 27, 239, 214, 232, 17, 185, 103, 6,
      22, 55, 249, 181, 160, 238, 200, 125, 255, 175,
      7, 212, 26, 135, 47, 88, 50, 8, 56, 12,
      32, 19, 107, 53, 78, 21, 111, 179, 165, 84,
      116, 155, 23, 48, 198, 114
   };

   static {
      // Each chunk is XORed with the key combined with chunkMask of the character's index. After
      // the first chunk, each chunk's length is the character just before it, and starting
      // position at -1 lets ++position step over that character. A second blob with key 77
      // follows, and lastBlob stops the loop after it.
      String[] decoded = new String[6];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      char chunkLength = '\u001f';
      int position = -1;
      int key = 108;
      boolean lastBlob = false;
      while (blobLength > 0) {
         String chunk = blob.substring(++position, position + chunkLength);
         char[] chars = chunk.toCharArray();
         int index = 0;
         do {
            chars[index] = (char) (chars[index] ^ (key ^ chunkMask(index)));
            index++;
         } while (index < chars.length);
         decoded[count++] = new String(chars).intern();
         if ((position += chunkLength) < blobLength) {
            // the next chunk's length is stored in front of it
            chunkLength = blob.charAt(position);
            continue;
         }
         if (lastBlob) {
            break;
         }
         blob = "";
         blobLength = "".length();
         chunkLength = '\r';
         position = -1;
         key = 77;
         lastBlob = true;
      }
      encodedStrings = decoded;
      // Lazily filled cache for decodeString, one slot per entry of encodedStrings.
      decodedStrings = new String[6];
   }

   LicenseChecker(FloatingTicketBase base, @NotNull LicenseInfo license) {
      this.base = base;
      this.scheduled = new AtomicBoolean(false);
      this.running = new AtomicBoolean(false);
      this.lastCheckTime = -1L;
      this.license = license;
   }

   void tryRefresh() {
      String[] flags = StringTable.get();
      // The flag is claimed before any early return, even when flags is null.
      boolean wasRunning = this.running.getAndSet(true);
      if (flags == null || wasRunning || this.lastCheckTime > 0L) {
         return;
      }

      // Example: a first call with flags present and lastCheckTime -1 releases, and a second call
      // sees wasRunning true and returns.
      this.base.releaseLicense(this.license);
   }

   void scheduleCheck() {
      AppExecutorUtil.getAppScheduledExecutorService().execute(this::runScheduledCheck);
   }

   private static boolean isFlagSet() {
      long key = 49009180023289L;
      try {
         // Any failure, such as a missing class or field or a non-Boolean value, is caught below
         // and reported as false.
         Field field = Class.forName(decodeString(-691787460 - 5538, 691787460 - 12681, (int) key))
               .getDeclaredField(decodeString(-691787460 - 5537, -691787460 - -20426, (int) key));
         return (Boolean) field.get(null);
      } catch (Throwable e) {
         return false;
      }
   }

   private static long getIdleTimeMillis() {
      long key = 0x5661fd90d0d9L ^ 0x4c17478fca8cL;
      // While the check is active, idle time reads as 0, so the one-minute release never fires and
      // an earlier release is reacquired on the next pass.
      if (EnvironmentCheck.isActive(key)) {
         return 0L;
      }

      return IdeEventQueue.getInstance().getIdleTime();
   }

   private void updateState() {
      String[] flags = StringTable.get();
      LicenseStatus status = this.base.getStatus(this.license);
      if (flags == null) {
         // Without the string table, the status is pushed directly with the second flag forced to
         // true.
         this.base.updateStatus(this.license.getId(), status == LicenseStatus.DISCONNECTED, true);
         return;
      }

      if (status == LicenseStatus.OK) {
         // Clearing the failure lets a later failure start a fresh 12-hour window.
         this.base.session.reset();
         this.base.clearFailure();
         this.base.onLicenseValid(this.license);
         return;
      }

      if (status == LicenseStatus.VERIFICATION_FAILED) {
         // Only the first failure sets the timestamp, so the window counts from the earliest
         // failure. Math.abs treats a clock set backwards like elapsed time.
         if (this.base.failureSince <= 0L) {
            this.base.failureSince = System.currentTimeMillis();
         }

         // nothing changes until verification has failed for more than 12 hours
         if (Math.abs(System.currentTimeMillis() - this.base.failureSince) <= 43200000L) {
            return;
         }
      }

      // Example: a DISCONNECTED license that is still current gets keepAlive and then
      // updateStatus(id, true, true).
      boolean isCurrent = !this.license.isExpired() && this.license.equals(this.base.getActiveLicense());
      if (isCurrent) {
         this.base.keepAlive();
      } else {
         this.base.reacquire();
      }

      this.base.updateStatus(this.license.getId(), status == LicenseStatus.DISCONNECTED,
            isCurrent || status == LicenseStatus.DISCONNECTED);
   }

   private void runScheduledCheck() {
      String[] flags = StringTable.get();
      boolean alreadyScheduled = this.scheduled.getAndSet(true);
      // Returning before the try skips the finally block, so the flag stays with the pass that set
      // it.
      if (flags != null && alreadyScheduled) {
         return;
      }

      try {
         if (flags == null) {
            if (alreadyScheduled) {
               long idleTime = getIdleTimeMillis();
               // An idle time of exactly 60000 ms is not recorded, and updateState then runs here
               // and again below.
               if (idleTime != 60000L) {
                  this.lastCheckTime = idleTime;
               }

               updateState();
            }

            updateState();
            return;
         }

         if (this.running.get()) {
            return;
         }

         // Example: after a release at 90000 ms idle, a reading of 120000 is stored. A reading of
         // 500 means input arrived, so the license is reacquired and the status cleared.
         if (this.lastCheckTime > 0L) {
            long idleTime = getIdleTimeMillis();
            if (idleTime > this.lastCheckTime) {
               this.lastCheckTime = idleTime;
            } else {
               this.base.reacquire();
               this.base.updateStatus(this.license.getId(), false, false);
            }

            return;
         }

         if (isFlagSet()) {
            long idleTime = getIdleTimeMillis();
            // after more than a minute of inactivity the license is given back
            if (idleTime > 60000L && this.base.releaseLicense(this.license)) {
               this.lastCheckTime = idleTime;
               return;
            }
         }

         updateState();
      } finally {
         // Runs on every path past the early return, including exceptions.
         this.scheduled.set(false);
      }
   }

   /**
    * Callers pass non-negative indexes, so the seven masks repeat every seven characters.
    */
   private static int chunkMask(int position) {
      switch (position % 7) {
         case 0:
            return 78;
         case 1:
            return 108;
         case 2:
            return 19;
         case 3:
            return 48;
         case 4:
            return 102;
         case 5:
            return 73;
         default:
            return 25;
      }
   }

   private static String decodeString(int selector, int seed, int key) {
      // Only the low 16 bits of selector ^ key ^ 0xa63 choose the entry.
      int index = (selector ^ key ^ 0xa63) & 0xffff;
      if (encodedStrings[index] == null) return "";
      if (decodedStrings[index] == null) {
         char[] chars = encodedStrings[index].toCharArray();
         // The first character's low byte picks a table value that is subtracted from both
         // starting keys.
         int offset = SUBSTITUTION[chars[0] & 0xff];
         int mixed = seed ^ key;
         // Example: a low byte of 5 with an offset of 10 gives -5, which wraps to 251 and keeps
         // the key in 0..255.
         int evenKey = (mixed & 0xff) - offset;
         if (evenKey < 0) {
            evenKey += 256;
         }

         // The key for odd positions comes from bits 8 to 15 of the mixed value.
         int oddKey = ((mixed & 0xffff) >>> 8) - offset;
         if (oddKey < 0) {
            oddKey += 256;
         }

         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char) (chars[i] ^ evenKey);
               // The key is rotated right by 3 within 8 bits and then mixed with the character
               // just decoded, so each character depends on every earlier one of the same parity.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         // Each entry is decoded once and interned, and later calls return the cached string.
         decodedStrings[index] = new String(chars).intern();
      }

      return decodedStrings[index];
   }
}
