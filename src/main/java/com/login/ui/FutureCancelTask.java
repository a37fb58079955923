package com.login.ui;

import com.auth.profile.FeedbackResponse;
import com.P.F.P.license.FeedbackResult;
import com.P.F.P.license.TaskException;
import com.P.F.P.license.ReflectionHelper;
import com.galmeza.consent.LoginFlow;
import com.intellij.ide.IdeBundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Future;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FutureCancelTask extends AbstractTask implements LoginFlow {

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Decodes the string table in chunks; each chunk is prefixed by its length.
    static {
        String[] ss = new String[15];
        int ssIndex = 0;
        String data = "";
        int length = "".length();
        char chunkLength = '$';
        int pos = -1;
        outer:
        while (true) {
            int key = 47;
            pos++;
            if (pos >= length) { encodedStrings = ss; decodedStrings = new String[15]; break; }
            String chunk = data.substring(pos, pos + chunkLength);
            int counter = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int i = 0;
                do {
                    int mask = switch (i % 7) {
                        case 0 -> 102;
                        case 1 -> 46;
                        case 2 -> 54;
                        case 3 -> 103;
                        case 4 -> 86;
                        case 5 -> 55;
                        default -> 57;
                    };
                    chars[i] = (char) (chars[i] ^ (key ^ mask));
                    i++;
                } while (i < chars.length);

                String val = new String(chars).intern();
                if (counter == 0) {
                    ss[ssIndex++] = val;
                    pos += chunkLength;
                    if (pos >= length) {
                        encodedStrings = ss;
                        decodedStrings = new String[15];
                        break outer;
                    }
                    chunkLength = data.charAt(pos);
                } else {
                    ss[ssIndex++] = val;
                    pos += chunkLength;
                    if (pos < length) {
                        chunkLength = data.charAt(pos);
                        continue outer;
                    }
                    data = "";
                    length = "".length();
                    chunkLength = '\u0006';
                    pos = -1;
                }
                key = 10;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                counter = 0;
            }
        }
    }



  @NotNull
  private final Result<FeedbackResponse> source;

  private final boolean cancellable;

  @Nullable
  private final String description;

  private boolean done;

  private Future<?> future;

  public FutureCancelTask(LoginViewImpl view, @NotNull Result<FeedbackResponse> source, final boolean cancellable, final @Nullable String description) {
    super(view);
    if (source == null) throwFormatted(0);
    this.source = source;
    this.cancellable = cancellable;
    this.description = description;
  }

  public @Nullable
  String getTitle() {
    return source.getTitle();
  }

  @Override
  protected void start(final FeedbackResult<FeedbackResponse> result) {
    runTask(result, false);
  }

  private void runTask(final FeedbackResult<FeedbackResponse> result, final boolean canceled) {
    int[] flags = ControlFlags.current();
    boolean resultCancelled = result.isCancelled();
    if (flags == null) {
      if (!resultCancelled) {
        callbacks.forEach(callback -> callback.update(state.snapshot()));
      }
      listeners.forEach(listener -> listener.onResult(0x4fd7f6d4fa0dL ^ 0x5690d1b62087L, result));
      resultCancelled = result.isCancelled();
    }
    if (resultCancelled && !canceled) {
      return;
    }
    done = true;
    listeners.forEach(listener -> listener.onDone(0xcc73312a57aL ^ 0x5e93cda471fdL, canceled));
  }

  @NotNull
  @Nls
  public String buildMessage(short keyHigh, short keyMid, int keyLow) {
    String msg;
    long seed = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    int[] flags = ControlFlags.current();
    String title = getTitle();
    if (flags == null && title != null) {
      if (isCancellable()) {
        msg = IdeBundle.message(decryptString(1820038020 + (char) -32700, -1820038020 - 29781, (int) seed), title);
      } else {
        msg = IdeBundle.message(decryptString(1820038020 + (char) -32699, 1820038020 + (char) -6930, (int) seed), title);
      }
    } else {
      final String opName;
      if (flags != null) {
        opName = IdeBundle.message(title);
      } else if (description != null) {
        opName = description;
      } else {
        opName = IdeBundle.message(decryptString(1820038020 + (char) -32696, 1820038020 + (char) -26218, (int) seed));
      }
      msg = IdeBundle.message(decryptString(1820038020 + (char) -32695, 1820038020 + (char) -20195, (int) seed),
              opName, decryptString(1820038020 + (char) -32694, 1820038020 + (char) -13311, (int) seed),
              decryptString(1820038020 + (char) -32693, -1820038020 + -(char) -13159, (int) seed));
      if (flags != null) {
        if (isCancellable()) {
          msg = IdeBundle.message(decryptString(1820038020 + (char) -32700, -1820038020 - 29781, (int) seed), title);
        }
        msg = IdeBundle.message(decryptString(1820038020 + (char) -32699, 1820038020 + (char) -6930, (int) seed), title);
      }
    }

    if (msg == null) throwFormatted(1);
    return msg;
  }

  public boolean canRun() {
    return source.isAvailable();
  }

  public void schedule(long key, @NotNull String text) {
    long mixed = key ^ 0x1d3e25973cc8L;
    int high = (int) (mixed >>> 48);
    int middle = (int) (mixed << 16 >>> 48);
    int low = (int) (mixed << 32 >>> 32);
    int[] flags = ControlFlags.current();
    if (text == null) {
      throwFormatted(2);
    }
    try {
      if (flags == null && this.future != null) {
        Future<?> pending = this.future;
        Object[] args = ReflectionHelper.noArgs();
        Method method = ReflectionHelper.findMethod(-7406048351149217784L, key);
        boolean finished;
        try {
          finished = (Boolean) method.invoke(pending, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!finished) {
          Future<?> running = this.future;
          Object[] cancelArgs = ReflectionHelper.argsOf(true);
          Method cancelMethod = ReflectionHelper.findMethod(-7396937797470925273L, key);
          try {
            cancelMethod.invoke(running, cancelArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
    try {
      future = submit((short) high, source.prepare(text), (short) middle, low);
    } catch (TaskException e) {
      start(FeedbackResult.failure(e));
    }
  }

  @Override
  public void sendToken(String text, long key) {
    schedule(key, text);
  }

  public boolean isCancellable() {return cancellable;}

  @Override
  public boolean isDone(long key) {return done;}

  @Override
  public void cancel(final long key) {
    try {
      int[] flags = ControlFlags.current();
      if (flags == null && this.future != null) {
        Future<?> pending = this.future;
        Object[] args = ReflectionHelper.noArgs();
        Method method = ReflectionHelper.findMethod(-947308857212386326L, key);
        boolean finished;
        try {
          finished = (Boolean) method.invoke(pending, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!finished) {
          Future<?> running = this.future;
          Object[] cancelArgs = ReflectionHelper.argsOf(true);
          Method cancelMethod = ReflectionHelper.findMethod(-956212698281826875L, key);
          try {
            cancelMethod.invoke(running, cancelArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      runTask(FeedbackResult.cancelled(), true);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  void notifyFinished(long key) {
    listeners.forEach(listener -> listener.onTaskChanged(0x7c38aa896fffL ^ 0x36e488ea7037L, this));
  }

  // Reports a null argument (0, 2) or a null return value (1).
  private static void throwFormatted(int code) {
    long seed = 75734045873683L;
    int[] flags = ControlFlags.current();
    String message;
    if (code == 1) {
      message = decryptString(887606040 - (char) -5420, 887606040 - (char) -9796, (int) seed);
    } else {
      message = decryptString(887606040 - (char) -5421, -887474970 + -(char) -18873, (int) seed);
    }

    int size;
    if (flags != null) {
      size = code;
    } else {
      size = code == 1 ? 2 : 3;
    }
    Object[] args = new Object[size];
    if (flags == null) {
      switch (code) {
        case 1 -> args[0] = decryptString(887606040 - (char) -5426, -887474970 + -(char) -13881, (int) seed);
        case 2 -> args[0] = decryptString(887606040 - (char) -5425, -887606040 - -(char) -5845, (int) seed);
        default -> args[0] = decryptString(887606040 - (char) -5427, 887474970 + (char) -3140, (int) seed);
      }
    }
    if (code == 1) {
      args[1] = decryptString(887606040 - (char) -5431, -887474970 + -(char) -3841, (int) seed);
    } else {
      args[1] = decryptString(887606040 - (char) -5424, 887474970 + (char) -18166, (int) seed);
      if (flags != null) {
        args[1] = decryptString(887606040 - (char) -5431, -887474970 + -(char) -3841, (int) seed);
      }
    }
    switch (code) {
      case 1 -> {
        if (flags != null) {
          args[2] = decryptString(887606040 - (char) -5429, -887474970 + -(char) -16313, (int) seed);
        }
      }
      case 2 -> args[2] = decryptString(887606040 - (char) -5429, -887474970 + -(char) -16313, (int) seed);
      default -> {
        args[2] = decryptString(887606040 - (char) -5430, 887474970 + (char) -3111, (int) seed);
        if (flags != null) {
          args[2] = decryptString(887606040 - (char) -5429, -887474970 + -(char) -16313, (int) seed);
        }
      }
    }
    message = String.format(message, args);
    final RuntimeException exception = switch (code) {
      default -> new IllegalArgumentException(message);
      case 1 -> new IllegalStateException(message);
    };
    throw exception;
  }

    // Decrypts an entry of the string table and caches the result.
    private static String decryptString(int num, int num2, int key) {
        int index = (num ^ key ^ 0x3650) & 0xFFFF;
        if(encodedStrings[index] == null) return "";
        if(decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();

            int seed = chars[0];
            switch(seed&0xFF) {
                case 0 -> seed = 167;
                case 1 -> seed = 73;
                case 2 -> seed = 136;
                case 3 -> seed = 199;
                case 4 -> seed = 123;
                case 5 -> seed = 96;
                case 6 -> seed = 189;
                case 7 -> seed = 235;
                case 8 -> seed = 74;
                case 9 -> seed = 134;
                case 10 -> seed = 142;
                case 11 -> seed = 66;
                case 12 -> seed = 204;
                case 13 -> seed = 162;
                case 14 -> seed = 69;
                case 15 -> seed = 13;
                case 16 -> seed = 195;
                case 17 -> seed = 61;
                case 18 -> seed = 190;
                case 19 -> seed = 251;
                case 20 -> seed = 213;
                case 21 -> seed = 16;
                case 22 -> seed = 53;
                case 23 -> seed = 64;
                case 24 -> seed = 110;
                case 25 -> seed = 78;
                case 26 -> seed = 90;
                case 27 -> seed = 179;
                case 28 -> seed = 43;
                case 29 -> seed = 191;
                case 30 -> seed = 33;
                case 31 -> seed = 216;
                case 32 -> seed = 150;
                case 33 -> seed = 97;
                case 34 -> seed = 81;
                case 35 -> seed = 233;
                case 36 -> seed = 62;
                case 37 -> seed = 161;
                case 38 -> seed = 100;
                case 39 -> seed = 26;
                case 40 -> seed = 201;
                case 41 -> seed = 187;
                case 42 -> seed = 158;
                case 43 -> seed = 39;
                case 44 -> seed = 139;
                case 45 -> seed = 11;
                case 46 -> seed = 207;
                case 47 -> seed = 244;
                case 48 -> seed = 168;
                case 49 -> seed = 238;
                case 50 -> seed = 10;
                case 51 -> seed = 6;
                case 52 -> seed = 127;
                case 53 -> seed = 36;
                case 54 -> seed = 18;
                case 55 -> seed = 156;
                case 56 -> seed = 228;
                case 57 -> seed = 98;
                case 58 -> seed = 129;
                case 59 -> seed = 164;
                case 60 -> seed = 221;
                case 61 -> seed = 183;
                case 62 -> seed = 223;
                case 63 -> seed = 137;
                case 64 -> seed = 232;
                case 65 -> seed = 226;
                case 66 -> seed = 163;
                case 67 -> seed = 122;
                case 68 -> seed = 196;
                case 69 -> seed = 76;
                case 70 -> seed = 99;
                case 71 -> seed = 82;
                case 72 -> seed = 135;
                case 73 -> seed = 175;
                case 74 -> seed = 14;
                case 75 -> seed = 92;
                case 76 -> seed = 148;
                case 77 -> seed = 209;
                case 78 -> seed = 130;
                case 79 -> seed = 17;
                case 80 -> seed = 63;
                case 81 -> seed = 95;
                case 82 -> seed = 157;
                case 83 -> seed = 211;
                case 84 -> seed = 254;
                case 85 -> seed = 105;
                case 86 -> seed = 182;
                case 87 -> seed = 46;
                case 88 -> seed = 155;
                case 89 -> seed = 140;
                case 90 -> seed = 41;
                case 91 -> seed = 214;
                case 92 -> seed = 160;
                case 93 -> seed = 44;
                case 94 -> seed = 169;
                case 95 -> seed = 113;
                case 96 -> seed = 1;
                case 97 -> seed = 47;
                case 98 -> seed = 120;
                case 99 -> seed = 19;
                case 100 -> seed = 50;
                case 101 -> seed = 60;
                case 102 -> seed = 94;
                case 103 -> seed = 154;
                case 104 -> seed = 165;
                case 105 -> seed = 48;
                case 106 -> seed = 250;
                case 107 -> seed = 215;
                case 108 -> seed = 84;
                case 109 -> seed = 4;
                case 110 -> seed = 23;
                case 111 -> seed = 108;
                case 112 -> seed = 202;
                case 113 -> seed = 79;
                case 114 -> seed = 59;
                case 115 -> seed = 49;
                case 116 -> seed = 237;
                case 117 -> seed = 246;
                case 118 -> seed = 193;
                case 119 -> seed = 8;
                case 120 -> seed = 107;
                case 121 -> seed = 194;
                case 122 -> seed = 71;
                case 123 -> seed = 220;
                case 124 -> seed = 227;
                case 125 -> seed = 146;
                case 126 -> seed = 101;
                case 127 -> seed = 7;
                case 128 -> seed = 88;
                case 129 -> seed = 143;
                case 130 -> seed = 224;
                case 131 -> seed = 114;
                case 132 -> seed = 112;
                case 133 -> seed = 57;
                case 134 -> seed = 247;
                case 135 -> seed = 174;
                case 136 -> seed = 188;
                case 137 -> seed = 184;
                case 138 -> seed = 153;
                case 139 -> seed = 144;
                case 140 -> seed = 170;
                case 141 -> seed = 68;
                case 142 -> seed = 212;
                case 143 -> seed = 132;
                case 144 -> seed = 32;
                case 145 -> seed = 106;
                case 146 -> seed = 210;
                case 147 -> seed = 54;
                case 148 -> seed = 45;
                case 149 -> seed = 111;
                case 150 -> seed = 131;
                case 151 -> seed = 5;
                case 152 -> seed = 77;
                case 153 -> seed = 180;
                case 154 -> seed = 218;
                case 155 -> seed = 121;
                case 156 -> seed = 208;
                case 157 -> seed = 52;
                case 158 -> seed = 75;
                case 159 -> seed = 117;
                case 160 -> seed = 42;
                case 161 -> seed = 29;
                case 162 -> seed = 65;
                case 163 -> seed = 40;
                case 164 -> seed = 141;
                case 165 -> seed = 225;
                case 166 -> seed = 229;
                case 167 -> seed = 253;
                case 168 -> seed = 176;
                case 169 -> seed = 178;
                case 170 -> seed = 241;
                case 171 -> seed = 124;
                case 172 -> seed = 173;
                case 173 -> seed = 58;
                case 174 -> seed = 255;
                case 175 -> seed = 186;
                case 176 -> seed = 219;
                case 177 -> seed = 86;
                case 178 -> seed = 138;
                case 179 -> seed = 30;
                case 180 -> seed = 51;
                case 181 -> seed = 87;
                case 182 -> seed = 56;
                case 183 -> seed = 145;
                case 184 -> seed = 151;
                case 185 -> seed = 22;
                case 186 -> seed = 35;
                case 187 -> seed = 171;
                case 188 -> seed = 104;
                case 189 -> seed = 116;
                case 190 -> seed = 34;
                case 191 -> seed = 200;
                case 192 -> seed = 89;
                case 193 -> seed = 248;
                case 194 -> seed = 25;
                case 195 -> seed = 102;
                case 196 -> seed = 70;
                case 197 -> seed = 80;
                case 198 -> seed = 249;
                case 199 -> seed = 230;
                case 200 -> seed = 27;
                case 201 -> seed = 2;
                case 202 -> seed = 217;
                case 203 -> seed = 21;
                case 204 -> seed = 3;
                case 205 -> seed = 245;
                case 206 -> seed = 133;
                case 207 -> seed = 103;
                case 208 -> seed = 12;
                case 209 -> seed = 242;
                case 210 -> seed = 91;
                case 211 -> seed = 83;
                case 212 -> seed = 93;
                case 213 -> seed = 147;
                case 214 -> seed = 15;
                case 215 -> seed = 192;
                case 216 -> seed = 9;
                case 217 -> seed = 236;
                case 218 -> seed = 31;
                case 219 -> seed = 177;
                case 220 -> seed = 28;
                case 221 -> seed = 37;
                case 222 -> seed = 252;
                case 223 -> seed = 240;
                case 224 -> seed = 159;
                case 225 -> seed = 205;
                case 226 -> seed = 85;
                case 227 -> seed = 55;
                case 228 -> seed = 119;
                case 229 -> seed = 128;
                case 230 -> seed = 125;
                case 231 -> seed = 172;
                case 232 -> seed = 206;
                case 233 -> seed = 0;
                case 234 -> seed = 118;
                case 235 -> seed = 234;
                case 236 -> seed = 231;
                case 237 -> seed = 152;
                case 238 -> seed = 67;
                case 239 -> seed = 203;
                case 240 -> seed = 115;
                case 241 -> seed = 20;
                case 242 -> seed = 239;
                case 243 -> seed = 198;
                case 244 -> seed = 126;
                case 245 -> seed = 181;
                case 246 -> seed = 109;
                case 247 -> seed = 166;
                case 248 -> seed = 243;
                case 249 -> seed = 197;
                case 250 -> seed = 38;
                case 251 -> seed = 72;
                case 252 -> seed = 24;
                case 253 -> seed = 222;
                case 254 -> seed = 185;
                default -> seed = 149;
            }

            int mixed = num2 ^ key;
            int evenKey = (mixed & 0xFF) - seed;
            if(evenKey<0) {
                evenKey+=256;
            }

            int oddKey = ((mixed & 0xFFFF) >>> 8) - seed;
            if(oddKey<0) {
                oddKey+=256;
            }

            for(int i=0;i<chars.length;i++) {
                if(i%2==0) {
                    chars[i]^=evenKey;
                    evenKey=((evenKey>>>3|evenKey<<5)^chars[i])&0xFF;
                } else {
                    chars[i]^=oddKey;
                    oddKey=((oddKey>>>3|oddKey<<5)^chars[i])&0xFF;
                }
            }

            decodedStrings[index] = (new String(chars)).intern();
        }
        return decodedStrings[index];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
