package com.auth.session;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

import com.plugin.init.LicenseInfo;
import com.plugin.init.Session;
import com.plugin.init.ErrorDialogContract;
import com.plugin.init.TaskScheduler;
import com.plugin.init.StartupListener;
import com.plugin.init.MessageFormat;
import com.plugin.init.DelayedExecutor;
import com.plugin.init.StartupTask;
import com.plugin.core.init.model.PluginDescriptorHolder;
import com.plugin.core.init.model.ConfigSource;
import com.F.k.S.license.ErrorDialogHandler;

public class LicensingTask extends AbstractPluginStartup {
  private final TaskScheduler context;
  private final String name;
  private final File file;
  private final Collection<PluginDescriptorHolder> tasks;
  private final String key;
  private final Session pageSource;
  private final LicenseInfo pageStore;
  private final ErrorDialogContract settings;
  private final BiConsumer<? super Project, Boolean> projectCallback;
  private final BiConsumer<? super Project, ? super LicensingFacade> licensingCallback;
  private final Future<? extends Project> projectFuture;
  private volatile boolean active = true;

  public LicensingTask(TaskScheduler context, int flags, String name, Collection<PluginDescriptorHolder> tasks, AuthService config, String key, Future<? extends Project> projectFuture, BiConsumer<? super Project, Boolean> projectCallback, BiConsumer<? super Project, ? super LicensingFacade> licensingCallback, @NotNull File file) {
    super(new TaskRunner(() -> null), config);
    this.context = context;
    this.key = key;
    this.tasks = Collections.unmodifiableCollection(tasks);
    this.projectFuture = projectFuture;
    this.name = name;
    this.file = file;
    this.pageSource = new SessionInfo(context, name, flags);
    this.pageStore = new LicenseInfo(context);
    this.settings = new ErrorDialogHandler(new ConfigSource(context.getConfig()));
    this.projectCallback = projectCallback;
    this.licensingCallback = licensingCallback;
  }

  @Override
  protected boolean shouldRun() {
    return this.active;
  }

  @Override
  public ErrorDialogContract getSettings() {
    return this.settings;
  }

  @NotNull
  @Override
  public LicenseInfo getStore() {
    return this.pageStore;
  }

  @Override
  public String getDisplayName() {
    long key = 59081619622670L;
    return MessageFormat.format(LicensingTask.decode(-49544460 - -(char) -18600, -49544460 - -(char) -26237, (int) key), this.name + LicensingTask.decode(-49544460 - -(char) -18599, -49544460 - -(char) -19666, (int) key));
  }

  @Override
  public Session getPageSource() {
    return this.pageSource;
  }

  @Override
  public boolean isDumbAware() {
    return false;
  }

  @Override
  public void start(@NotNull StartupListener listener) {
    Iterator<PluginDescriptorHolder> taskIterator = this.tasks.iterator();

    while (taskIterator.hasNext()) {
      PluginDescriptorHolder task = taskIterator.next();
      this.entries.add(new PluginEntry(this, task, this.key, this.file));
    }

    try {
      listener.onStart();
    } finally {
      this.createEntries(Collections.emptyList());
      Collection<PluginEntry> remaining = this.filterEntries(true, null);
      this.initialized = true;
      if (remaining.isEmpty()) {
        this.awaitCompletion(StartupListener.DEFAULT);
      } else {
        // entries are still pending: schedule a timeout and report the first of them
        this.scheduler.schedule(Math.min(Math.max(5000L, this.getTimeoutMillis()), 900000L), this);
        PluginEntry blockingEntry = (PluginEntry) remaining.iterator().next();
        TaskScheduler entryCtx = blockingEntry.getContext();
        ApplicationExecutor.runWhenReady(this.projectFuture, (project) -> {
          notifyStartupFailure(project, entryCtx, null);
        });
      }
    }
  }

  @Override
  protected final void onStopped() {
    this.notifyProject(false);
  }

  @Override
  protected final void onStarted() {
    this.notifyProject(true);
  }

  private void notifyProject(boolean includeTelemetry) {
    try {
      Project project = this.projectFuture.get(10L, TimeUnit.MILLISECONDS);
      if (project == null) {
        return;
      }

      if (!project.isDisposed()) {
        Application app = ApplicationManager.getApplication();
        if (app == null) {
          return;
        }

        Runnable action = () -> {
          if (!project.isDisposed()) {
            this.projectCallback.accept(project, includeTelemetry);
          }

        };
        app.invokeLater(action, ModalityState.nonModal());
      }
    } catch (Throwable ignored) {
    }

  }

  @NotNull
  @Override
  public Deferred<?> getDeferredResult() {
    Deferred<?> license = super.getDeferredResult();
    if (!this.projectFuture.isDone() || this.projectFuture.isCancelled()) {
      return license;
    } else {
      return DelayedExecutor.thenApply(GlobalScope.INSTANCE, license, (value) -> {
        if (value instanceof LicensingFacade) {
          try {
            Project project = this.projectFuture.get();
            Application app = ApplicationManager.getApplication();
            Runnable action = () -> {
              this.licensingCallback.accept(project, (LicensingFacade) value);
            };
            app.invokeLater(action, ModalityState.any());
          } catch (Throwable ignored) {
          }
        }

        return value;
      });
    }
  }

  @Override
  protected void disposeContext() {
    try {
      this.active = false;
      Iterator entryIterator = this.entries.iterator();

      while (entryIterator.hasNext()) {
        ItemTracker entry = (ItemTracker) entryIterator.next();
        Iterator itemIterator = entry.getItems().iterator();

        while (itemIterator.hasNext()) {
          StartupTask task = (StartupTask) itemIterator.next();
          task.cancel();
        }
      }
    } finally {
      super.disposeContext();
    }

  }

    private static final String[] encodedStrings2;
    private static final String[] decodedStrings2;

    // unpacks the class's string table; the entries are decoded on demand by decode()
    static {
        String[] pool = new String[12];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0015';
        int offset = -1;
        pools:
        while (true) {
            if (packedLength == 0) {
                encodedStrings2 = pool;
                decodedStrings2 = new String[12];
                break;
            }
            int xorKey = 82;
            ++offset;
            String chunk = packed.substring(offset, offset + chunkLength);
            int pass = -1;

            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                // a chunk of at most one character is decoded once before the length is checked
                boolean checked = chars.length > 1;

                while (!checked || index < chars.length) {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 73;
                            break;
                        case 1:
                            mask = 105;
                            break;
                        case 2:
                            mask = 53;
                            break;
                        case 3:
                            mask = 88;
                            break;
                        case 4:
                            mask = 61;
                            break;
                        case 5:
                            mask = 112;
                            break;
                        default:
                            mask = 41;
                    }

                    chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                    ++index;
                    checked = true;
                }

                String decoded = (new String(chars)).intern();
                switch (pass) {
                    case 0:
                        pool[count++] = decoded;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }

                        encodedStrings2 = pool;
                        decodedStrings2 = new String[12];
                        break pools;
                    default:
                        pool[count++] = decoded;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue pools;
                        }

                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0006';
                        offset = -1;
                        break;
                }

                xorKey = 39;
                ++offset;
                chunk = packed.substring(offset, offset + chunkLength);
                pass = 0;
            }
        }
    }

    private static String decode(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xfffff142) & 0xffff;
        if (encodedStrings2[slot] == null) {
            return "";
        }
        if (decodedStrings2[slot] == null) {
            char[] chars = encodedStrings2[slot].toCharArray();
            int shift;
            switch (chars[0] & 255) {
                case 0:
                    shift = 176;
                    break;
                case 1:
                    shift = 144;
                    break;
                case 2:
                    shift = 155;
                    break;
                case 3:
                    shift = 19;
                    break;
                case 4:
                    shift = 125;
                    break;
                case 5:
                    shift = 214;
                    break;
                case 6:
                    shift = 85;
                    break;
                case 7:
                    shift = 120;
                    break;
                case 8:
                    shift = 65;
                    break;
                case 9:
                    shift = 159;
                    break;
                case 10:
                    shift = 8;
                    break;
                case 11:
                    shift = 116;
                    break;
                case 12:
                    shift = 2;
                    break;
                case 13:
                    shift = 202;
                    break;
                case 14:
                    shift = 237;
                    break;
                case 15:
                    shift = 182;
                    break;
                case 16:
                    shift = 103;
                    break;
                case 17:
                    shift = 45;
                    break;
                case 18:
                    shift = 177;
                    break;
                case 19:
                    shift = 160;
                    break;
                case 20:
                    shift = 179;
                    break;
                case 21:
                    shift = 209;
                    break;
                case 22:
                    shift = 135;
                    break;
                case 23:
                    shift = 245;
                    break;
                case 24:
                    shift = 72;
                    break;
                case 25:
                    shift = 62;
                    break;
                case 26:
                    shift = 198;
                    break;
                case 27:
                    shift = 17;
                    break;
                case 28:
                    shift = 104;
                    break;
                case 29:
                    shift = 44;
                    break;
                case 30:
                    shift = 217;
                    break;
                case 31:
                    shift = 254;
                    break;
                case 32:
                    shift = 97;
                    break;
                case 33:
                    shift = 50;
                    break;
                case 34:
                    shift = 35;
                    break;
                case 35:
                    shift = 37;
                    break;
                case 36:
                    shift = 81;
                    break;
                case 37:
                    shift = 28;
                    break;
                case 38:
                    shift = 141;
                    break;
                case 39:
                    shift = 170;
                    break;
                case 40:
                    shift = 32;
                    break;
                case 41:
                    shift = 255;
                    break;
                case 42:
                    shift = 253;
                    break;
                case 43:
                    shift = 121;
                    break;
                case 44:
                    shift = 53;
                    break;
                case 45:
                    shift = 69;
                    break;
                case 46:
                    shift = 162;
                    break;
                case 47:
                    shift = 181;
                    break;
                case 48:
                    shift = 67;
                    break;
                case 49:
                    shift = 184;
                    break;
                case 50:
                    shift = 91;
                    break;
                case 51:
                    shift = 143;
                    break;
                case 52:
                    shift = 228;
                    break;
                case 53:
                    shift = 236;
                    break;
                case 54:
                    shift = 138;
                    break;
                case 55:
                    shift = 90;
                    break;
                case 56:
                    shift = 171;
                    break;
                case 57:
                    shift = 220;
                    break;
                case 58:
                    shift = 46;
                    break;
                case 59:
                    shift = 234;
                    break;
                case 60:
                    shift = 183;
                    break;
                case 61:
                    shift = 178;
                    break;
                case 62:
                    shift = 21;
                    break;
                case 63:
                    shift = 173;
                    break;
                case 64:
                    shift = 197;
                    break;
                case 65:
                    shift = 224;
                    break;
                case 66:
                    shift = 190;
                    break;
                case 67:
                    shift = 112;
                    break;
                case 68:
                    shift = 56;
                    break;
                case 69:
                    shift = 73;
                    break;
                case 70:
                    shift = 22;
                    break;
                case 71:
                    shift = 226;
                    break;
                case 72:
                    shift = 189;
                    break;
                case 73:
                    shift = 221;
                    break;
                case 74:
                    shift = 94;
                    break;
                case 75:
                    shift = 55;
                    break;
                case 76:
                    shift = 26;
                    break;
                case 77:
                    shift = 40;
                    break;
                case 78:
                    shift = 218;
                    break;
                case 79:
                    shift = 15;
                    break;
                case 80:
                    shift = 223;
                    break;
                case 81:
                    shift = 42;
                    break;
                case 82:
                    shift = 235;
                    break;
                case 83:
                    shift = 229;
                    break;
                case 84:
                    shift = 142;
                    break;
                case 85:
                    shift = 207;
                    break;
                case 86:
                    shift = 216;
                    break;
                case 87:
                    shift = 24;
                    break;
                case 88:
                    shift = 130;
                    break;
                case 89:
                    shift = 31;
                    break;
                case 90:
                    shift = 134;
                    break;
                case 91:
                    shift = 201;
                    break;
                case 92:
                    shift = 240;
                    break;
                case 93:
                    shift = 63;
                    break;
                case 94:
                    shift = 212;
                    break;
                case 95:
                    shift = 156;
                    break;
                case 96:
                    shift = 9;
                    break;
                case 97:
                    shift = 109;
                    break;
                case 98:
                    shift = 10;
                    break;
                case 99:
                    shift = 165;
                    break;
                case 100:
                    shift = 39;
                    break;
                case 101:
                    shift = 149;
                    break;
                case 102:
                    shift = 161;
                    break;
                case 103:
                    shift = 114;
                    break;
                case 104:
                    shift = 139;
                    break;
                case 105:
                    shift = 110;
                    break;
                case 106:
                    shift = 157;
                    break;
                case 107:
                    shift = 7;
                    break;
                case 108:
                    shift = 145;
                    break;
                case 109:
                    shift = 92;
                    break;
                case 110:
                    shift = 36;
                    break;
                case 111:
                    shift = 206;
                    break;
                case 112:
                    shift = 192;
                    break;
                case 113:
                    shift = 83;
                    break;
                case 114:
                    shift = 203;
                    break;
                case 115:
                    shift = 68;
                    break;
                case 116:
                    shift = 88;
                    break;
                case 117:
                    shift = 249;
                    break;
                case 118:
                    shift = 43;
                    break;
                case 119:
                    shift = 51;
                    break;
                case 120:
                    shift = 30;
                    break;
                case 121:
                    shift = 34;
                    break;
                case 122:
                    shift = 16;
                    break;
                case 123:
                    shift = 93;
                    break;
                case 124:
                    shift = 119;
                    break;
                case 125:
                    shift = 122;
                    break;
                case 126:
                    shift = 12;
                    break;
                case 127:
                    shift = 117;
                    break;
                case 128:
                    shift = 98;
                    break;
                case 129:
                    shift = 243;
                    break;
                case 130:
                    shift = 3;
                    break;
                case 131:
                    shift = 199;
                    break;
                case 132:
                    shift = 147;
                    break;
                case 133:
                    shift = 133;
                    break;
                case 134:
                    shift = 18;
                    break;
                case 135:
                    shift = 1;
                    break;
                case 136:
                    shift = 195;
                    break;
                case 137:
                    shift = 239;
                    break;
                case 138:
                    shift = 158;
                    break;
                case 139:
                    shift = 4;
                    break;
                case 140:
                    shift = 60;
                    break;
                case 141:
                    shift = 152;
                    break;
                case 142:
                    shift = 172;
                    break;
                case 143:
                    shift = 225;
                    break;
                case 144:
                    shift = 123;
                    break;
                case 145:
                    shift = 52;
                    break;
                case 146:
                    shift = 106;
                    break;
                case 147:
                    shift = 150;
                    break;
                case 148:
                    shift = 248;
                    break;
                case 149:
                    shift = 204;
                    break;
                case 150:
                    shift = 169;
                    break;
                case 151:
                    shift = 151;
                    break;
                case 152:
                    shift = 111;
                    break;
                case 153:
                    shift = 131;
                    break;
                case 154:
                    shift = 5;
                    break;
                case 155:
                    shift = 128;
                    break;
                case 156:
                    shift = 80;
                    break;
                case 157:
                    shift = 99;
                    break;
                case 158:
                    shift = 74;
                    break;
                case 159:
                    shift = 64;
                    break;
                case 160:
                    shift = 76;
                    break;
                case 161:
                    shift = 126;
                    break;
                case 162:
                    shift = 140;
                    break;
                case 163:
                    shift = 0;
                    break;
                case 164:
                    shift = 242;
                    break;
                case 165:
                    shift = 27;
                    break;
                case 166:
                    shift = 186;
                    break;
                case 167:
                    shift = 100;
                    break;
                case 168:
                    shift = 213;
                    break;
                case 169:
                    shift = 105;
                    break;
                case 170:
                    shift = 25;
                    break;
                case 171:
                    shift = 124;
                    break;
                case 172:
                    shift = 107;
                    break;
                case 173:
                    shift = 48;
                    break;
                case 174:
                    shift = 154;
                    break;
                case 175:
                    shift = 132;
                    break;
                case 176:
                    shift = 13;
                    break;
                case 177:
                    shift = 87;
                    break;
                case 178:
                    shift = 115;
                    break;
                case 179:
                    shift = 82;
                    break;
                case 180:
                    shift = 200;
                    break;
                case 181:
                    shift = 233;
                    break;
                case 182:
                    shift = 244;
                    break;
                case 183:
                    shift = 188;
                    break;
                case 184:
                    shift = 89;
                    break;
                case 185:
                    shift = 79;
                    break;
                case 186:
                    shift = 252;
                    break;
                case 187:
                    shift = 219;
                    break;
                case 188:
                    shift = 247;
                    break;
                case 189:
                    shift = 167;
                    break;
                case 190:
                    shift = 66;
                    break;
                case 191:
                    shift = 75;
                    break;
                case 192:
                    shift = 163;
                    break;
                case 193:
                    shift = 86;
                    break;
                case 194:
                    shift = 215;
                    break;
                case 195:
                    shift = 29;
                    break;
                case 196:
                    shift = 211;
                    break;
                case 197:
                    shift = 23;
                    break;
                case 198:
                    shift = 57;
                    break;
                case 199:
                    shift = 146;
                    break;
                case 200:
                    shift = 11;
                    break;
                case 201:
                    shift = 54;
                    break;
                case 202:
                    shift = 95;
                    break;
                case 203:
                    shift = 174;
                    break;
                case 204:
                    shift = 205;
                    break;
                case 205:
                    shift = 47;
                    break;
                case 206:
                    shift = 6;
                    break;
                case 207:
                    shift = 20;
                    break;
                case 208:
                    shift = 38;
                    break;
                case 209:
                    shift = 77;
                    break;
                case 210:
                    shift = 180;
                    break;
                case 211:
                    shift = 166;
                    break;
                case 212:
                    shift = 246;
                    break;
                case 213:
                    shift = 84;
                    break;
                case 214:
                    shift = 191;
                    break;
                case 215:
                    shift = 137;
                    break;
                case 216:
                    shift = 127;
                    break;
                case 217:
                    shift = 153;
                    break;
                case 218:
                    shift = 251;
                    break;
                case 219:
                    shift = 164;
                    break;
                case 220:
                    shift = 208;
                    break;
                case 221:
                    shift = 113;
                    break;
                case 222:
                    shift = 231;
                    break;
                case 223:
                    shift = 222;
                    break;
                case 224:
                    shift = 129;
                    break;
                case 225:
                    shift = 78;
                    break;
                case 226:
                    shift = 108;
                    break;
                case 227:
                    shift = 185;
                    break;
                case 228:
                    shift = 196;
                    break;
                case 229:
                    shift = 33;
                    break;
                case 230:
                    shift = 96;
                    break;
                case 231:
                    shift = 14;
                    break;
                case 232:
                    shift = 148;
                    break;
                case 233:
                    shift = 49;
                    break;
                case 234:
                    shift = 227;
                    break;
                case 235:
                    shift = 241;
                    break;
                case 236:
                    shift = 101;
                    break;
                case 237:
                    shift = 118;
                    break;
                case 238:
                    shift = 102;
                    break;
                case 239:
                    shift = 41;
                    break;
                case 240:
                    shift = 230;
                    break;
                case 241:
                    shift = 59;
                    break;
                case 242:
                    shift = 238;
                    break;
                case 243:
                    shift = 194;
                    break;
                case 244:
                    shift = 210;
                    break;
                case 245:
                    shift = 58;
                    break;
                case 246:
                    shift = 250;
                    break;
                case 247:
                    shift = 136;
                    break;
                case 248:
                    shift = 187;
                    break;
                case 249:
                    shift = 70;
                    break;
                case 250:
                    shift = 71;
                    break;
                case 251:
                    shift = 168;
                    break;
                case 252:
                    shift = 61;
                    break;
                case 253:
                    shift = 193;
                    break;
                case 254:
                    shift = 232;
                    break;
                default:
                    shift = 175;
            }

            int mixed = seed ^ key;
            int evenKey = (mixed & 255) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }

            int oddKey = ((mixed & '\uffff') >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }

            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
                }
            }

            decodedStrings2[slot] = (new String(chars)).intern();
        }

        return decodedStrings2[slot];
    }
}
