/*
 * Runs a plugin license check at startup: it builds a modal license dialog, consults AppState only
 * while the IDE's initial start is still pending, and on a failed check shows a welcome dialog
 * before deciding whether to run the dialog's action. Each entry point takes a long key and XORs
 * it with a fixed constant to derive the key each callee receives. UI strings come from a small
 * encoded table that decode unmasks and caches per slot. reportUsage and reportLicenseType split a
 * key into three parts and forward them, with facts about the host, to the LicenseState returned
 * by getInstance().
 */
package com.F.k.S.license;

import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;
import com.plugin.remote.account.Asset;
import com.plugin.init.AppState;
import com.plugin.init.LicenseInfo;
import com.plugin.init.MessageFormat;
import com.plugin.init.TaskScheduler;
import com.plugin.core.init.state.LicenseState;
import com.plugin.core.init.state.LicenseType;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.util.Objects;
import java.util.Optional;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class LicenseChecker {

	public static void checkLicense(LicenseHost host,long timestamp){
        // each callee gets its own key derived from the caller's key
        long dialogKey = timestamp ^ 0xfdd24809313L;
        // All four constants fit in 48 bits, so each derived key keeps the top 16 bits of
        // timestamp and differs from it only below them.
        long stateKey = timestamp ^ 0x6e4fcb1242bbL;
        long activeKey = timestamp ^ 0x179c119350bL;
        long actionKey = timestamp ^ 0x72fa846d74f7L;
        LicenseState.getInstance();
        try {
            AppState state = AppState.getInstance();
            // The license dialog and its action are built before any check, so the dialog and its
            // decoded title are created on every call, even when the action never executes.
            LicenseAction action = createLicenseDialog(host, dialogKey);
            boolean validLicenseResult = true;
            // validLicenseResult stays true unless isStartupComplete() returns true. That happens
            // only while StartupUtil.isInitialStart is set and not yet completed; outside that
            // window state.check is skipped and the else branch runs the action.
            if (isStartupComplete()) {
                validLicenseResult = state.check(stateKey);
            }
            // On a failed check, show() blocks on the modal welcome dialog and the license is then
            // re-read. The action runs only if the license is still inactive and the dialog did
            // not close with exit code 3; with exit code 3 nothing further happens here.
            if (!validLicenseResult) {
                DialogWrapper dialog = createWelcomeDialog(host);
                dialog.show();
                validLicenseResult = isLicenseActive(activeKey,host);
                if (!validLicenseResult && dialog.getExitCode() != 3) {
                    action.execute(actionKey);
                }
            } else {
                // The action also executes when the check passed or was skipped.
                action.execute(actionKey);
            }
        } finally {
            // The finally block reaches finish() whether the dialogs and checks return normally or
            // throw.
            LicenseState.getInstance().finish();
        }
	}

    /**
     * Returns true only when StartupUtil.isInitialStart is non-null and not yet completed; a null
     * mark or a completed one gives false.
     */
    private static boolean isStartupComplete() {
        final CompletableDeferred<?> mark = StartupUtil.isInitialStart;
        if (mark == null) {
            return false;
        }
        return !mark.isCompleted();
    }

    /**
     * Walks scheduler, license info and asset through Optional, so a null at any step empties the
     * chain and yields false. Otherwise the result is true when exactly one of
     * AppSupport.isTesting() and isExpired() holds: not testing with an expired asset gives false
     * != true, which is true; not testing with a live asset gives false.
     */
    private static boolean isLicenseActive(long timestamp, LicenseHost host) {
        boolean isCommunityEdition = Optional.ofNullable(host.getTaskScheduler())
                .map(s -> host.getLicenseInfo(s))
                .map(i -> i.getAsset())
                .map(p -> AppSupport.isTesting() != p.isExpired())
                .orElse(false);
        return isCommunityEdition;
    }

    /**
     * The size is set as raw pixels, 670x520, unlike the license dialog, whose floor is scaled
     * through JBUI.
     */
    private static DialogWrapper createWelcomeDialog(LicenseHost host) {
        DialogWrapper dialog = new WelcomeDialog(host);
        dialog.setSize(670, 520);
        dialog.setModal(true);
        dialog.setResizable(false);
        return dialog;
    }

    /**
     * Scans every window the application has and returns true at the first visible Frame; visible
     * dialogs alone, or no windows at all, give false.
     */
    public static boolean isApplicationWindowVisible() {
        Window[] windows = Window.getWindows();
        for (Window window : windows) {
            if (window instanceof Frame && window.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @NotNull
	private static LicenseAction createLicenseDialog(LicenseHost host, long timestamp){
        // This constant also fits in 48 bits, so LicenseDialog receives a key with the caller's
        // top 16 bits.
        long key = timestamp ^ 0x3b73295a011bL;
        LicenseDialog licenseDialog = new LicenseDialog(host,key);
		licenseDialog.setModal(true);
		// Only the low 16 bits of (int) timestamp affect which table slot decode reads, and that
		// slot must fall in 0..11 or decode throws.
		licenseDialog.setTitle(MessageFormat.message(decode(-1433774730 - 16161, 1433774730 + 17514, (int) timestamp)));
		// pack() runs first so getPreferredSize reflects the laid-out content. Each dimension is
		// then raised to at least the JBUI-scaled floor, keeping any larger preferred value; at
		// scale 1 a preferred 700x600 becomes 800x600.
		licenseDialog.pack();
		final Dimension pref = licenseDialog.getPreferredSize();
		pref.width = Math.max(JBUI.scale(800), pref.width);
		pref.height = Math.max(JBUI.scale(540), pref.height);
        licenseDialog.setSize(pref.width, pref.height);
        final Window window = licenseDialog.getWindow();
		// The minimum size stops the user from shrinking the window below the same 800x540 floor.
		window.setMinimumSize(new JBDimension(800, 540));
		return licenseDialog;
	}

	/**
	 * Order matters: trial is decided before the asset is read, so a trial with no asset still
	 * reports Trial. A missing scheduler, info or asset reports None, student wins over open
	 * source, and anything else is Pro.
	 */
	private static LicenseType getLicenseType(LicenseHost host){
        TaskScheduler steamId = host.getTaskScheduler();
        if(Objects.isNull(steamId))
			return LicenseType.None;
        LicenseInfo info = host.getLicenseInfo(steamId);
        if(Objects.isNull(info))
			return LicenseType.None;
        if(info.isTrial()){
			return LicenseType.Trial;
        }
        Asset product = info.getAsset();
        if(product == null){
			return LicenseType.None;
		}
		if(product.isStudent()){
			return LicenseType.Student;
		}
		return product.isOpenSource() ? LicenseType.OpenSource : LicenseType.Pro;
	}

	@Nls
	@NotNull
	static String getLicenseLabel(LicenseHost host, long timestamp){
        // Uses the host's version name when a scheduler exists and the host returns a non-null
        // name; otherwise falls back to the IDE's shadow ApplicationInfo version name.
        TaskScheduler steamId = host.getTaskScheduler();
        String version = Optional.ofNullable(steamId)
                .map(t -> host.getVersionName(t))
                .orElseGet(() -> ApplicationInfoImpl.getShadowInstance().getVersionName());
        // A null or whitespace-only version gets a separate message that takes no argument.
        if(StringUtil.isEmptyOrSpaces(version)){
            return MessageFormat.message(decode(726258870 - 31359, -726258870 - -(char) -15379, (int) timestamp));
        }
        // Names longer than 25 chars are cut to their first 24 and given a decoded suffix. A
        // 30-char name keeps chars 0..23, while a name of exactly 25 passes through unchanged.
        if(version.length() > 25){
            version = version.substring(0, 24) + decode(726258870 - 31362, 726258870 - 22033, (int) timestamp);
        }
        return MessageFormat.message(decode(726258870 - 31361, 726258870 - 25239, (int) timestamp), version);
	}

	/**
	 * Builds a yes/no dialog whose message includes the IDE's full product name. Buttons are
	 * passed no first, then yes.
	 */
	private static boolean showConfirmation(long timestamp, Component input){
        StringBuilder productName = new StringBuilder().append(ApplicationNamesInfo.getInstance().getFullProductName());
		String title = MessageFormat.message(decode(-100923900 - -(char) -11523, -100923900 - -(char) -8181, (int) timestamp));
		String message = MessageFormat.message(decode(-100923900 - -(char) -11524, 100923900 - (char) -3431, (int) timestamp),productName.toString());
		String yes = MessageFormat.message(decode(-100923900 - -(char) -11521, 100923900 - (char) -26480, (int) timestamp));
		String no = MessageFormat.message(decode(-100923900 - -(char) -11522, 100923900 - (char) -8832, (int) timestamp));
		String choice = new MessageDialogBuilder.Message(message, title)
				.buttons(no, yes)
				.show(null, input);
		// Returns true only when the returned choice equals the yes label; any other value,
		// including null, gives false.
		return yes.equals(choice);
	}

	static void reportUsage(char vendor, short participant, LicenseHost host, int usages){
        // Packs the three arguments into one long. vendor's 16 bits go to bits 48-63. participant
        // is shifted left 48, which drops its sign extension, then >>>16 moves it to bits 32-47.
        // usages is zero-extended by <<32>>>32 into bits 0-31. Shifts bind tighter than |, so no
        // parentheses are needed.
        final long timestamp = (long)vendor<<48|(long)participant<<48>>>16|(long)usages<<32>>>32;
        final long FINGERPRINT = 0x6f9bec96ad71L;
        // FINGERPRINT has no bits above 47, so extra always equals vendor, index is participant ^
        // 0x6f9b, and mask is usages ^ 0xec96ad71. Example: vendor 1, participant 2 and usages 3
        // give extra 1, index 0x6f99 and mask 0xec96ad72.
        final long key = timestamp ^ FINGERPRINT;
        int extra = (int)(key >>> 48);
        int index = (int)((key << 16) >>> 48);
        // mask holds the low 32 bits as an int, so it is negative whenever bit 31 is set, as in
        // that example.
        int mask = (int)(key << 32 >>> 32);
        boolean useProductionPath = AppSupport.isNotTesting();
        final boolean consoleApp = host.getEnvironment().isConsoleApp();
        // active only reflects whether a scheduler exists, not whether any license is valid.
        boolean active = host.getTaskScheduler() != null;
        // community is true when exactly one of these holds: not testing, or a non-empty license
        // list. Not testing with no licenses gives true; not testing with licenses gives false.
        boolean community = useProductionPath != !host.getLicenses().isEmpty();
        LicenseState registry = LicenseState.getInstance();
        registry.reportUsage(consoleApp, (char)extra, (short)index, active, mask, community);
	}

    static void reportLicenseType(LicenseHost host, long timestamp) {
        // Same split as reportUsage. The constant has no bits above 47, so extra is timestamp's
        // top 16 bits, index is bits 32-47 XOR 0x4ac0, and mask is the low 32 bits XOR 0x7f488c47.
        long key = timestamp ^ 0x4ac07f488c47L;
        int extra = (int)(key >>> 48);
        int index = (int)((key << 16) >>> 48);
        int mask = (int)(key << 32 >>> 32);
        boolean consoleApp = host.getEnvironment().isConsoleApp();
        LicenseState registry = LicenseState.getInstance();
        // The reported type follows getLicenseType's precedence, so a trial is reported as Trial
        // even if its asset is student or open source.
        LicenseType type = getLicenseType(host);
        registry.reportLicenseType(consoleApp, (char)extra, type, (short)index, mask);
    }

    // Decodes an entry of the string table, caching the result.
    private static String decode(int id, int salt, int key) {
        // Only the low 16 bits of id ^ key select the slot. With 12-slot arrays, any result of 12
        // or more throws ArrayIndexOutOfBoundsException, so callers must combine id and key to
        // land in 0..11.
        int index = (id ^ key ^ 30739) & 0xFFFF;
        // A cache hit returns the stored string regardless of salt, so each slot decodes once and
        // later calls with a different salt get the first result.
        if (stringCache[index] != null) return stringCache[index];
        // A slot with no table entry yields an empty string, which is not cached.
        if (stringTable[index] == null) return "";
        char[] chars = stringTable[index].toCharArray();
        int seed;
        // The first char's low byte picks the seed through a fixed 256-way mapping, with 255
        // falling to default. That first char is then decoded like the others.
        switch ((short)chars[0] & 255) {
            case 0 -> seed = 185;
            case 1 -> seed = 61;
            case 2 -> seed = 116;
            case 3 -> seed = 102;
            case 4 -> seed = 17;
            case 5 -> seed = 227;
            case 6 -> seed = 103;
            case 7 -> seed = 234;
            case 8 -> seed = 229;
            case 9 -> seed = 126;
            case 10 -> seed = 101;
            case 11 -> seed = 136;
            case 12 -> seed = 204;
            case 13 -> seed = 10;
            case 14 -> seed = 75;
            case 15 -> seed = 94;
            case 16 -> seed = 215;
            case 17 -> seed = 9;
            case 18 -> seed = 60;
            case 19 -> seed = 222;
            case 20 -> seed = 15;
            case 21 -> seed = 142;
            case 22 -> seed = 162;
            case 23 -> seed = 81;
            case 24 -> seed = 251;
            case 25 -> seed = 170;
            case 26 -> seed = 110;
            case 27 -> seed = 213;
            case 28 -> seed = 40;
            case 29 -> seed = 180;
            case 30 -> seed = 235;
            case 31 -> seed = 232;
            case 32 -> seed = 53;
            case 33 -> seed = 111;
            case 34 -> seed = 156;
            case 35 -> seed = 56;
            case 36 -> seed = 253;
            case 37 -> seed = 191;
            case 38 -> seed = 219;
            case 39 -> seed = 195;
            case 40 -> seed = 164;
            case 41 -> seed = 105;
            case 42 -> seed = 240;
            case 43 -> seed = 11;
            case 44 -> seed = 249;
            case 45 -> seed = 6;
            case 46 -> seed = 186;
            case 47 -> seed = 176;
            case 48 -> seed = 106;
            case 49 -> seed = 220;
            case 50 -> seed = 86;
            case 51 -> seed = 238;
            case 52 -> seed = 197;
            case 53 -> seed = 98;
            case 54 -> seed = 181;
            case 55 -> seed = 36;
            case 56 -> seed = 138;
            case 57 -> seed = 71;
            case 58 -> seed = 230;
            case 59 -> seed = 28;
            case 60 -> seed = 236;
            case 61 -> seed = 109;
            case 62 -> seed = 174;
            case 63 -> seed = 161;
            case 64 -> seed = 63;
            case 65 -> seed = 42;
            case 66 -> seed = 143;
            case 67 -> seed = 96;
            case 68 -> seed = 62;
            case 69 -> seed = 255;
            case 70 -> seed = 3;
            case 71 -> seed = 245;
            case 72 -> seed = 89;
            case 73 -> seed = 66;
            case 74 -> seed = 209;
            case 75 -> seed = 154;
            case 76 -> seed = 130;
            case 77 -> seed = 144;
            case 78 -> seed = 241;
            case 79 -> seed = 225;
            case 80 -> seed = 140;
            case 81 -> seed = 25;
            case 82 -> seed = 247;
            case 83 -> seed = 67;
            case 84 -> seed = 252;
            case 85 -> seed = 149;
            case 86 -> seed = 47;
            case 87 -> seed = 88;
            case 88 -> seed = 189;
            case 89 -> seed = 172;
            case 90 -> seed = 177;
            case 91 -> seed = 217;
            case 92 -> seed = 122;
            case 93 -> seed = 83;
            case 94 -> seed = 64;
            case 95 -> seed = 151;
            case 96 -> seed = 59;
            case 97 -> seed = 69;
            case 98 -> seed = 99;
            case 99 -> seed = 14;
            case 100 -> seed = 131;
            case 101 -> seed = 158;
            case 102 -> seed = 30;
            case 103 -> seed = 228;
            case 104 -> seed = 32;
            case 105 -> seed = 78;
            case 106 -> seed = 237;
            case 107 -> seed = 134;
            case 108 -> seed = 155;
            case 109 -> seed = 31;
            case 110 -> seed = 159;
            case 111 -> seed = 146;
            case 112 -> seed = 117;
            case 113 -> seed = 208;
            case 114 -> seed = 182;
            case 115 -> seed = 24;
            case 116 -> seed = 8;
            case 117 -> seed = 163;
            case 118 -> seed = 254;
            case 119 -> seed = 123;
            case 120 -> seed = 127;
            case 121 -> seed = 95;
            case 122 -> seed = 77;
            case 123 -> seed = 233;
            case 124 -> seed = 93;
            case 125 -> seed = 173;
            case 126 -> seed = 244;
            case 127 -> seed = 90;
            case 128 -> seed = 167;
            case 129 -> seed = 188;
            case 130 -> seed = 199;
            case 131 -> seed = 34;
            case 132 -> seed = 242;
            case 133 -> seed = 171;
            case 134 -> seed = 145;
            case 135 -> seed = 150;
            case 136 -> seed = 49;
            case 137 -> seed = 44;
            case 138 -> seed = 26;
            case 139 -> seed = 202;
            case 140 -> seed = 198;
            case 141 -> seed = 51;
            case 142 -> seed = 19;
            case 143 -> seed = 57;
            case 144 -> seed = 135;
            case 145 -> seed = 5;
            case 146 -> seed = 160;
            case 147 -> seed = 33;
            case 148 -> seed = 108;
            case 149 -> seed = 1;
            case 150 -> seed = 79;
            case 151 -> seed = 37;
            case 152 -> seed = 165;
            case 153 -> seed = 2;
            case 154 -> seed = 115;
            case 155 -> seed = 4;
            case 156 -> seed = 92;
            case 157 -> seed = 85;
            case 158 -> seed = 129;
            case 159 -> seed = 178;
            case 160 -> seed = 107;
            case 161 -> seed = 72;
            case 162 -> seed = 45;
            case 163 -> seed = 226;
            case 164 -> seed = 12;
            case 165 -> seed = 194;
            case 166 -> seed = 184;
            case 167 -> seed = 168;
            case 168 -> seed = 157;
            case 169 -> seed = 76;
            case 170 -> seed = 97;
            case 171 -> seed = 68;
            case 172 -> seed = 118;
            case 173 -> seed = 39;
            case 174 -> seed = 224;
            case 175 -> seed = 70;
            case 176 -> seed = 91;
            case 177 -> seed = 133;
            case 178 -> seed = 104;
            case 179 -> seed = 41;
            case 180 -> seed = 113;
            case 181 -> seed = 87;
            case 182 -> seed = 212;
            case 183 -> seed = 27;
            case 184 -> seed = 22;
            case 185 -> seed = 13;
            case 186 -> seed = 35;
            case 187 -> seed = 20;
            case 188 -> seed = 54;
            case 189 -> seed = 216;
            case 190 -> seed = 52;
            case 191 -> seed = 23;
            case 192 -> seed = 231;
            case 193 -> seed = 196;
            case 194 -> seed = 114;
            case 195 -> seed = 112;
            case 196 -> seed = 243;
            case 197 -> seed = 190;
            case 198 -> seed = 18;
            case 199 -> seed = 205;
            case 200 -> seed = 119;
            case 201 -> seed = 74;
            case 202 -> seed = 141;
            case 203 -> seed = 201;
            case 204 -> seed = 169;
            case 205 -> seed = 193;
            case 206 -> seed = 246;
            case 207 -> seed = 207;
            case 208 -> seed = 147;
            case 209 -> seed = 50;
            case 210 -> seed = 58;
            case 211 -> seed = 48;
            case 212 -> seed = 100;
            case 213 -> seed = 73;
            case 214 -> seed = 206;
            case 215 -> seed = 43;
            case 216 -> seed = 152;
            case 217 -> seed = 46;
            case 218 -> seed = 21;
            case 219 -> seed = 137;
            case 220 -> seed = 120;
            case 221 -> seed = 223;
            case 222 -> seed = 84;
            case 223 -> seed = 0;
            case 224 -> seed = 139;
            case 225 -> seed = 128;
            case 226 -> seed = 210;
            case 227 -> seed = 203;
            case 228 -> seed = 221;
            case 229 -> seed = 65;
            case 230 -> seed = 121;
            case 231 -> seed = 29;
            case 232 -> seed = 132;
            case 233 -> seed = 175;
            case 234 -> seed = 192;
            case 235 -> seed = 183;
            case 236 -> seed = 250;
            case 237 -> seed = 187;
            case 238 -> seed = 124;
            case 239 -> seed = 239;
            case 240 -> seed = 166;
            case 241 -> seed = 211;
            case 242 -> seed = 82;
            case 243 -> seed = 38;
            case 244 -> seed = 7;
            case 245 -> seed = 55;
            case 246 -> seed = 80;
            case 247 -> seed = 218;
            case 248 -> seed = 214;
            case 249 -> seed = 153;
            case 250 -> seed = 248;
            case 251 -> seed = 125;
            case 252 -> seed = 148;
            case 253 -> seed = 179;
            case 254 -> seed = 200;
            default -> seed = 16;
        }
        int base = seed;
        // The low byte of salt ^ key minus the seed, wrapped into 0..255, starts the even-position
        // key: a low byte of 10 with seed 20 gives -10, then 246.
        int even = ((salt ^ key) & 255) - base;
        if (even < 0) {
            even += 256;
        }
        // Bits 8-15 of salt ^ key, minus the same seed and wrapped the same way, start the
        // odd-position key.
        int odd = (((salt ^ key) & 65535) >>> 8) - base;
        if (odd < 0) {
            odd += 256;
        }
        // Even and odd positions each run their own key chain. After a char is XORed, its chain's
        // next key is the decoded char's low byte XOR the previous key rotated right by 3 within 8
        // bits. Each char therefore depends on every earlier char of its parity, and one wrong
        // starting key garbles the rest.
        for (int i = 0; i < chars.length; ++i) {
            if (i % 2 == 0) {
                chars[i] = (char)((short)chars[i] ^ even);
                even = ((short)chars[i] ^ (even >>> 3 | even << 5)) & 255;
                continue;
            }
            chars[i] = (char)((short)chars[i] ^ odd);
            odd = ((short)chars[i] ^ (odd >>> 3 | odd << 5)) & 255;
        }
        // Interning and caching under the slot index lets later calls skip decoding.
        stringCache[index] = new String(chars).intern();
        return stringCache[index];
    }

    /**
     * Holds the masked entries in load order; decode reads them by slot index and never modifies
     * them.
     */
    private static final String[] stringTable;

    // Splits the two length-prefixed blobs into the string table, unmasking each entry.
    static {
        // Room for exactly 12 entries; more entries in the blobs would overflow this array.
        String[] strings = new String[12];
        int count = 0;
        String blob = "";
        int length = blob.length();
        // The first entry's length is given here, 21 for the first blob and 19 for the second.
        // Each later entry is preceded by a char holding its length, read at offset after the
        // previous entry.
        char chunk = '\025';
        int offset = -1;
        int key = 50;
        boolean lastPass = false;
        while (length > 0) {
            // offset starts at -1 and is pre-incremented, so it steps past each length char; the
            // first entry starts at index 0.
            String part = blob.substring(++offset, offset + chunk);
            char[] chars = part.toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0 -> mask = 56;
                    case 1 -> mask = 91;
                    case 2 -> mask = 35;
                    case 3 -> mask = 2;
                    case 4 -> mask = 83;
                    case 5 -> mask = 24;
                    default -> mask = 67;
                }
                // Each char is XORed with the blob key combined with a mask that repeats every 7
                // positions, so position 7 reuses position 0's mask. The do-while touches chars[0]
                // before testing the length, so an empty entry would throw.
                chars[i] = (char)(chars[i] ^ (key ^ mask));
            } while (++i < chars.length);
            strings[count++] = new String(chars).intern();
            // When offset reaches the blob's end, the loop switches to the second blob with its
            // own first length and key. It stops after that blob ends.
            if ((offset += chunk) < length) {
                chunk = blob.charAt(offset);
                continue;
            }
            if (lastPass) {
                break;
            }
            blob = "";
            length = blob.length();
            chunk = '\023';
            offset = -1;
            key = 92;
            lastPass = true;
        }
        stringTable = strings;
    }
    /**
     * One slot per table entry, filled lazily by decode and matching the 12 entries of stringTable
     * so indices line up.
     */
    private static final String[] stringCache = new String[12];
}
