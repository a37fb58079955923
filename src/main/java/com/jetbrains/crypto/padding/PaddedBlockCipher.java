package com.jetbrains.crypto.padding;

import com.guard.runtime.checks.EnvironmentCheck;
import com.jetbrains.shaded.thirdparty.security.core.crypto.BlockTransform;
import com.jetbrains.shaded.thirdparty.security.core.crypto.CipherParameters;
import com.jetbrains.shaded.thirdparty.security.core.crypto.PaddingException;
import com.jetbrains.shaded.thirdparty.security.core.crypto.RandomProvider;
import com.jetbrains.shaded.thirdparty.security.core.crypto.params.KeyParameter;
import com.jetbrains.shaded.thirdparty.security.core.crypto.params.ParametersWithRandom;
import com.jetbrains.shaded.thirdparty.security.core.util.ParamChecker;
import com.jetbrains.shaded.thirdparty.security.core.util.SecureArrays;

import java.security.SecureRandom;

public class PaddedBlockCipher
implements BlockTransform
{
    private SecureRandom random;
    private BlockTransform delegate;
    private boolean encrypting;
    private boolean paddingEnabled;
    private boolean valid;
    private int blockSize = -1;
    private byte[] iv = null;
    private byte[] buffer;
    private static int[] state;
    private static final String[] strings;
    private static final String[] internedStrings;

    public PaddedBlockCipher(BlockTransform delegate, short seedHigh, short seedMid, int seedLow)
    {
        long key = ((long) seedHigh << 48 | (long) seedMid << 48 >>> 16 | (long) seedLow << 32 >>> 32) ^ 0x4271ee80a0c9L;
        this.delegate = delegate;
        this.valid = this.checkKey(key);
        if (EnvironmentCheck.isActive()) {
            PaddedBlockCipher.setState(new int[4]);
        }
    }

    private boolean checkKey(long key)
    {
        long seed = key ^ 0x391cfb2eb7e9L;
        int high = (int) (seed >>> 48);
        int mid = (int) (seed << 16 >>> 48);
        int low = (int) (seed << 32 >>> 32);
        int[] currentState = PaddedBlockCipher.getState();
        boolean flag = ParamChecker.isEnabled(PaddedBlockCipher.decodeString(-1619894130 - -8190, 1619894130 - 24627, (int) key), true, (short) high, (short) mid, low);
        if (currentState != null) {
            if (flag) {
                return false;
            }
            flag = ParamChecker.isEnabled(PaddedBlockCipher.decodeString(-1619894130 - -8191, 1619894130 - 25533, (int) key), false, (short) high, (short) mid, low);
        }
        if (currentState != null) {
            flag = !flag;
        }
        return flag;
    }

    @Override
    public void init(boolean forEncryption, long key, CipherParameters cipherParameters)
    {
        long engineKey = key ^ 0L;
        long sizeKey = key ^ 0x86491d16d9aL;
        int[] currentState = PaddedBlockCipher.getState();
        KeyParameter keyParameter;
        if (currentState == null) {
            keyParameter = (KeyParameter) cipherParameters;
            if (!keyParameter.isPrivate()) {
                return;
            }
        } else {
            if (cipherParameters instanceof ParametersWithRandom) {
                ParametersWithRandom parametersWithRandom = (ParametersWithRandom) cipherParameters;
                this.random = parametersWithRandom.getRandom();
                keyParameter = (KeyParameter) parametersWithRandom.getParameters();
            } else {
                keyParameter = (KeyParameter) cipherParameters;
                if (!keyParameter.isPrivate() && forEncryption) {
                    this.random = RandomProvider.getRandom();
                }
            }
            this.delegate.init(forEncryption, engineKey, cipherParameters);
            this.paddingEnabled = keyParameter.isPrivate();
            this.encrypting = forEncryption;
            this.buffer = new byte[this.delegate.getOutputSize(sizeKey)];
            if (this.blockSize <= 0 || this.iv != null) {
                return;
            }
        }
        if (this.random == null) {
            throw new IllegalArgumentException(PaddedBlockCipher.decodeString(-1307816460 - -(char) -17636, -1307816460 - -(char) -18372, (int) key));
        }
    }

    @Override
    public int getInputSize(long key)
    {
        long engineKey = key ^ 0L;
        int[] currentState = PaddedBlockCipher.getState();
        int size = this.delegate.getInputSize(engineKey);
        if (currentState == null) {
            return this.encrypting ? 1 : 0;
        }
        if (!this.encrypting) {
            return size;
        }
        // encrypting reserves 10 bytes for the padding header
        return size - 10;
    }

    @Override
    public int getOutputSize(long key)
    {
        long engineKey = key ^ 0L;
        int[] currentState = PaddedBlockCipher.getState();
        int size = this.delegate.getOutputSize(engineKey);
        if (currentState == null) {
            return this.encrypting ? 1 : 0;
        }
        if (!this.encrypting) {
            return size - 10;
        }
        return size;
    }

    @Override
    public byte[] process(byte[] in, int inOff, int inLen, long key)
    throws PaddingException
    {
        long padKey = key ^ 0x1926b943bae3L;
        long unpadKey = key ^ 0x3d3899847c19L;
        int[] currentState = PaddedBlockCipher.getState();
        if (currentState != null && this.encrypting) {
            return this.padBlock(padKey, in, inOff, inLen);
        }
        return this.unpadBlock(in, inOff, inLen, unpadKey);
    }

    private byte[] padBlock(long key, byte[] in, int inOff, int inLen)
    throws PaddingException
    {
        long limitKey = key ^ 0x1ea3449d23ccL;
        long sizeKey = key ^ 0x1ea3449d23ccL;
        long engineKey = key ^ 0x1926b943bae3L;
        int[] currentState = PaddedBlockCipher.getState();
        int blockLength = inLen;
        if (currentState != null) {
            if (inLen > this.getInputSize(limitKey)) {
                throw new IllegalArgumentException(PaddedBlockCipher.decodeString(-1348579230 + -(char) -11732, 1348710300 - (char) -18425, (int) key));
            }
            blockLength = this.delegate.getInputSize(sizeKey);
        }
        byte[] block = new byte[blockLength];
        if (currentState == null) {
            System.arraycopy(block, this.paddingEnabled ? 1 : 0, block, block.length - inLen, inLen);
            return this.delegate.process(block, 0, block.length, engineKey);
        }
        if (this.paddingEnabled) {
            // type 1: 0x01 followed by 0xFF filler
            block[0] = 1;
            for (int i = 1; i != block.length - inLen - 1; i++) {
                block[i] = -1;
            }
        } else {
            // type 2: 0x02 followed by non-zero random filler
            this.random.nextBytes(block);
            block[0] = 2;
            for (int i = 1; i != block.length - inLen - 1; i++) {
                while (block[i] == 0) {
                    block[i] = (byte) this.random.nextInt();
                }
            }
        }
        block[block.length - inLen - 1] = 0;
        System.arraycopy(in, inOff, block, block.length - inLen, inLen);
        return this.delegate.process(block, 0, block.length, engineKey);
    }

    // Returns all ones when the block is not correctly padded, zero otherwise, without branching on the data.
    private static int paddingMask(byte[] block, int padLength)
    {
        int bad = 0 | block[0] ^ 2;
        int[] currentState = PaddedBlockCipher.getState();
        int end = block.length - (padLength + 1);
        boolean finish = true;
        for (int i = 1; i < end; i++) {
            byte value = block[i];
            int folded = value | value >> 1;
            folded = folded | folded >> 2;
            bad |= ((folded | folded >> 4) & 1) - 1;
            if (currentState == null) {
                finish = false;
                break;
            }
        }
        if (finish) {
            int last = bad | block[block.length - (padLength + 1)];
            last = last | last >> 1;
            last = last | last >> 2;
            bad = last | last >> 4;
        }
        return ~((bad & 1) - 1);
    }

    private byte[] decryptBlock(byte[] in, long key, int inOff, int inLen)
    throws PaddingException
    {
        long engineKey = key ^ 0x379edc582b72L;
        long sizeKey = key ^ 0x1874e95a8b2cL;
        int[] currentState = PaddedBlockCipher.getState();
        if (currentState != null && !this.paddingEnabled) {
            throw new PaddingException(PaddedBlockCipher.decodeString(-897174150 - -(char) -17882, 897174150 - (char) -14472, (int) key));
        }
        byte[] decrypted = this.delegate.process(in, inOff, inLen, engineKey);
        byte[] fallback;
        if (currentState == null || this.iv != null) {
            fallback = this.iv;
        } else {
            fallback = new byte[this.blockSize];
            this.random.nextBytes(fallback);
        }
        int strict = this.valid ? 1 : 0;
        int lengthFlag = decrypted.length;
        if (currentState != null) {
            lengthFlag = lengthFlag != this.delegate.getOutputSize(sizeKey) ? 1 : 0;
        }
        byte[] data = (strict & lengthFlag) != 0 ? this.buffer : decrypted;
        int mask = PaddedBlockCipher.paddingMask(data, this.blockSize);
        byte[] result = new byte[this.blockSize];
        for (int i = 0; i < this.blockSize; i++) {
            result[i] = (byte) (data[i + (data.length - this.blockSize)] & ~mask | fallback[i] & mask);
            if (currentState == null) {
                return result;
            }
        }
        SecureArrays.fill(data, (byte) 0);
        return result;
    }

    private byte[] unpadBlock(byte[] in, int inOff, int inLen, long key)
    throws PaddingException
    {
        long fallbackKey = key ^ 0xaa645dc576bL;
        long engineKey = key ^ 0x3d3899847c19L;
        long outputSizeKey = key ^ 0x12d2ac86dc47L;
        long blockSizeKey = key ^ 0x12d2ac86dc47L;
        int[] currentState = PaddedBlockCipher.getState();
        if (currentState != null && this.blockSize != -1) {
            return this.decryptBlock(in, fallbackKey, inOff, inLen);
        }
        byte[] decrypted = this.delegate.process(in, inOff, inLen, engineKey);
        int strict = this.valid ? 1 : 0;
        int lengthFlag = decrypted.length;
        if (currentState != null) {
            lengthFlag = lengthFlag != this.delegate.getOutputSize(outputSizeKey) ? 1 : 0;
        }
        int wrongLength = strict & lengthFlag;
        byte[] data = decrypted;
        if (currentState != null && decrypted.length < this.getOutputSize(blockSizeKey)) {
            data = this.buffer;
        }
        byte type = data[0];
        int badType;
        if (currentState == null) {
            badType = this.paddingEnabled ? 1 : 0;
        } else if (this.paddingEnabled) {
            badType = type != 2 ? 1 : 0;
        } else {
            badType = type != 1 ? 1 : 0;
        }
        int start = this.findPadStart(type, data);
        start++;
        int shortPadding = start;
        if (currentState != null) {
            shortPadding = start < 10 ? 1 : 0;
        }
        int length = badType | shortPadding;
        if (currentState != null) {
            if (length != 0) {
                SecureArrays.fill(data, (byte) 0);
                throw new PaddingException(PaddedBlockCipher.decodeString(-1889898330 - -18468, 1889898330 - 11589, (int) key));
            }
            if (wrongLength != 0) {
                SecureArrays.fill(data, (byte) 0);
                throw new PaddingException(PaddedBlockCipher.decodeString(-1889898330 - -18467, -1889898330 - -28275, (int) key));
            }
            length = data.length - start;
        }
        byte[] result = new byte[length];
        System.arraycopy(data, start, result, 0, result.length);
        return result;
    }

    private int findPadStart(byte type, byte[] block)
    throws PaddingException
    {
        int start = -1;
        int padError = 0;
        int[] currentState = PaddedBlockCipher.getState();
        for (int i = 1; i != block.length; i++) {
            byte value = block[i];
            if (currentState == null) {
                return value;
            }
            int isZero = value == 0 ? 1 : 0;
            if ((isZero & (start < 0 ? 1 : 0)) != 0) {
                start = i;
            }
            int typeOne = type == 1 ? 1 : 0;
            int noStart = start < 0 ? 1 : 0;
            int notFiller = value != -1 ? 1 : 0;
            padError = padError | typeOne & noStart & notFiller;
        }
        if (currentState == null) {
            return padError;
        }
        if (padError != 0) {
            return -1;
        }
        return start;
    }

    public static void setState(int[] newState) {
        state = newState;
    }

    public static int[] getState() {
        return state;
    }

    private static String decodeString(int index, int mask, int seed) {
        int slot = (index ^ seed ^ 0x72b) & 0xffff;
        if (internedStrings[slot] == null) {
            char[] chars = strings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: {
                    shift = 229;
                    break;
                }
                case 1: {
                    shift = 203;
                    break;
                }
                case 2: {
                    shift = 107;
                    break;
                }
                case 3: {
                    shift = 22;
                    break;
                }
                case 4: {
                    shift = 59;
                    break;
                }
                case 5: {
                    shift = 169;
                    break;
                }
                case 6: {
                    shift = 100;
                    break;
                }
                case 7: {
                    shift = 239;
                    break;
                }
                case 8: {
                    shift = 94;
                    break;
                }
                case 9: {
                    shift = 232;
                    break;
                }
                case 10: {
                    shift = 138;
                    break;
                }
                case 11: {
                    shift = 103;
                    break;
                }
                case 12: {
                    shift = 63;
                    break;
                }
                case 13: {
                    shift = 52;
                    break;
                }
                case 14: {
                    shift = 136;
                    break;
                }
                case 15: {
                    shift = 251;
                    break;
                }
                case 16: {
                    shift = 188;
                    break;
                }
                case 17: {
                    shift = 151;
                    break;
                }
                case 18: {
                    shift = 194;
                    break;
                }
                case 19: {
                    shift = 31;
                    break;
                }
                case 20: {
                    shift = 13;
                    break;
                }
                case 21: {
                    shift = 149;
                    break;
                }
                case 22: {
                    shift = 161;
                    break;
                }
                case 23: {
                    shift = 227;
                    break;
                }
                case 24: {
                    shift = 233;
                    break;
                }
                case 25: {
                    shift = 26;
                    break;
                }
                case 26: {
                    shift = 244;
                    break;
                }
                case 27: {
                    shift = 165;
                    break;
                }
                case 28: {
                    shift = 41;
                    break;
                }
                case 29: {
                    shift = 245;
                    break;
                }
                case 30: {
                    shift = 113;
                    break;
                }
                case 31: {
                    shift = 0;
                    break;
                }
                case 32: {
                    shift = 175;
                    break;
                }
                case 33: {
                    shift = 134;
                    break;
                }
                case 34: {
                    shift = 50;
                    break;
                }
                case 35: {
                    shift = 76;
                    break;
                }
                case 36: {
                    shift = 238;
                    break;
                }
                case 37: {
                    shift = 61;
                    break;
                }
                case 38: {
                    shift = 98;
                    break;
                }
                case 39: {
                    shift = 234;
                    break;
                }
                case 40: {
                    shift = 231;
                    break;
                }
                case 41: {
                    shift = 235;
                    break;
                }
                case 42: {
                    shift = 55;
                    break;
                }
                case 43: {
                    shift = 196;
                    break;
                }
                case 44: {
                    shift = 43;
                    break;
                }
                case 45: {
                    shift = 38;
                    break;
                }
                case 46: {
                    shift = 122;
                    break;
                }
                case 47: {
                    shift = 29;
                    break;
                }
                case 48: {
                    shift = 129;
                    break;
                }
                case 49: {
                    shift = 69;
                    break;
                }
                case 50: {
                    shift = 11;
                    break;
                }
                case 51: {
                    shift = 204;
                    break;
                }
                case 52: {
                    shift = 192;
                    break;
                }
                case 53: {
                    shift = 242;
                    break;
                }
                case 54: {
                    shift = 35;
                    break;
                }
                case 55: {
                    shift = 164;
                    break;
                }
                case 56: {
                    shift = 210;
                    break;
                }
                case 57: {
                    shift = 198;
                    break;
                }
                case 58: {
                    shift = 124;
                    break;
                }
                case 59: {
                    shift = 51;
                    break;
                }
                case 60: {
                    shift = 202;
                    break;
                }
                case 61: {
                    shift = 23;
                    break;
                }
                case 62: {
                    shift = 9;
                    break;
                }
                case 63: {
                    shift = 54;
                    break;
                }
                case 64: {
                    shift = 30;
                    break;
                }
                case 65: {
                    shift = 144;
                    break;
                }
                case 66: {
                    shift = 153;
                    break;
                }
                case 67: {
                    shift = 119;
                    break;
                }
                case 68: {
                    shift = 74;
                    break;
                }
                case 69: {
                    shift = 104;
                    break;
                }
                case 70: {
                    shift = 146;
                    break;
                }
                case 71: {
                    shift = 92;
                    break;
                }
                case 72: {
                    shift = 147;
                    break;
                }
                case 73: {
                    shift = 106;
                    break;
                }
                case 74: {
                    shift = 96;
                    break;
                }
                case 75: {
                    shift = 221;
                    break;
                }
                case 76: {
                    shift = 208;
                    break;
                }
                case 77: {
                    shift = 45;
                    break;
                }
                case 78: {
                    shift = 115;
                    break;
                }
                case 79: {
                    shift = 224;
                    break;
                }
                case 80: {
                    shift = 110;
                    break;
                }
                case 81: {
                    shift = 75;
                    break;
                }
                case 82: {
                    shift = 181;
                    break;
                }
                case 83: {
                    shift = 117;
                    break;
                }
                case 84: {
                    shift = 250;
                    break;
                }
                case 85: {
                    shift = 121;
                    break;
                }
                case 86: {
                    shift = 67;
                    break;
                }
                case 87: {
                    shift = 209;
                    break;
                }
                case 88: {
                    shift = 86;
                    break;
                }
                case 89: {
                    shift = 167;
                    break;
                }
                case 90: {
                    shift = 126;
                    break;
                }
                case 91: {
                    shift = 3;
                    break;
                }
                case 92: {
                    shift = 247;
                    break;
                }
                case 93: {
                    shift = 102;
                    break;
                }
                case 94: {
                    shift = 155;
                    break;
                }
                case 95: {
                    shift = 81;
                    break;
                }
                case 96: {
                    shift = 174;
                    break;
                }
                case 97: {
                    shift = 88;
                    break;
                }
                case 98: {
                    shift = 128;
                    break;
                }
                case 99: {
                    shift = 37;
                    break;
                }
                case 100: {
                    shift = 95;
                    break;
                }
                case 101: {
                    shift = 39;
                    break;
                }
                case 102: {
                    shift = 254;
                    break;
                }
                case 103: {
                    shift = 223;
                    break;
                }
                case 104: {
                    shift = 73;
                    break;
                }
                case 105: {
                    shift = 7;
                    break;
                }
                case 106: {
                    shift = 66;
                    break;
                }
                case 107: {
                    shift = 177;
                    break;
                }
                case 108: {
                    shift = 64;
                    break;
                }
                case 109: {
                    shift = 158;
                    break;
                }
                case 110: {
                    shift = 132;
                    break;
                }
                case 111: {
                    shift = 182;
                    break;
                }
                case 112: {
                    shift = 187;
                    break;
                }
                case 113: {
                    shift = 12;
                    break;
                }
                case 114: {
                    shift = 179;
                    break;
                }
                case 115: {
                    shift = 101;
                    break;
                }
                case 116: {
                    shift = 200;
                    break;
                }
                case 117: {
                    shift = 111;
                    break;
                }
                case 118: {
                    shift = 217;
                    break;
                }
                case 119: {
                    shift = 237;
                    break;
                }
                case 120: {
                    shift = 47;
                    break;
                }
                case 121: {
                    shift = 70;
                    break;
                }
                case 122: {
                    shift = 195;
                    break;
                }
                case 123: {
                    shift = 172;
                    break;
                }
                case 124: {
                    shift = 32;
                    break;
                }
                case 125: {
                    shift = 213;
                    break;
                }
                case 126: {
                    shift = 109;
                    break;
                }
                case 127: {
                    shift = 120;
                    break;
                }
                case 128: {
                    shift = 201;
                    break;
                }
                case 129: {
                    shift = 125;
                    break;
                }
                case 130: {
                    shift = 157;
                    break;
                }
                case 131: {
                    shift = 27;
                    break;
                }
                case 132: {
                    shift = 152;
                    break;
                }
                case 133: {
                    shift = 214;
                    break;
                }
                case 134: {
                    shift = 15;
                    break;
                }
                case 135: {
                    shift = 140;
                    break;
                }
                case 136: {
                    shift = 71;
                    break;
                }
                case 137: {
                    shift = 16;
                    break;
                }
                case 138: {
                    shift = 65;
                    break;
                }
                case 139: {
                    shift = 163;
                    break;
                }
                case 140: {
                    shift = 228;
                    break;
                }
                case 141: {
                    shift = 154;
                    break;
                }
                case 142: {
                    shift = 85;
                    break;
                }
                case 143: {
                    shift = 44;
                    break;
                }
                case 144: {
                    shift = 68;
                    break;
                }
                case 145: {
                    shift = 33;
                    break;
                }
                case 146: {
                    shift = 82;
                    break;
                }
                case 147: {
                    shift = 25;
                    break;
                }
                case 148: {
                    shift = 145;
                    break;
                }
                case 149: {
                    shift = 150;
                    break;
                }
                case 150: {
                    shift = 19;
                    break;
                }
                case 151: {
                    shift = 48;
                    break;
                }
                case 152: {
                    shift = 218;
                    break;
                }
                case 153: {
                    shift = 183;
                    break;
                }
                case 154: {
                    shift = 1;
                    break;
                }
                case 155: {
                    shift = 143;
                    break;
                }
                case 156: {
                    shift = 178;
                    break;
                }
                case 157: {
                    shift = 20;
                    break;
                }
                case 158: {
                    shift = 191;
                    break;
                }
                case 159: {
                    shift = 156;
                    break;
                }
                case 160: {
                    shift = 28;
                    break;
                }
                case 161: {
                    shift = 53;
                    break;
                }
                case 162: {
                    shift = 77;
                    break;
                }
                case 163: {
                    shift = 171;
                    break;
                }
                case 164: {
                    shift = 137;
                    break;
                }
                case 165: {
                    shift = 226;
                    break;
                }
                case 166: {
                    shift = 215;
                    break;
                }
                case 167: {
                    shift = 18;
                    break;
                }
                case 168: {
                    shift = 123;
                    break;
                }
                case 169: {
                    shift = 207;
                    break;
                }
                case 170: {
                    shift = 89;
                    break;
                }
                case 171: {
                    shift = 57;
                    break;
                }
                case 172: {
                    shift = 211;
                    break;
                }
                case 173: {
                    shift = 241;
                    break;
                }
                case 174: {
                    shift = 131;
                    break;
                }
                case 175: {
                    shift = 49;
                    break;
                }
                case 176: {
                    shift = 193;
                    break;
                }
                case 177: {
                    shift = 5;
                    break;
                }
                case 178: {
                    shift = 186;
                    break;
                }
                case 179: {
                    shift = 83;
                    break;
                }
                case 180: {
                    shift = 173;
                    break;
                }
                case 181: {
                    shift = 139;
                    break;
                }
                case 182: {
                    shift = 220;
                    break;
                }
                case 183: {
                    shift = 141;
                    break;
                }
                case 184: {
                    shift = 56;
                    break;
                }
                case 185: {
                    shift = 222;
                    break;
                }
                case 186: {
                    shift = 80;
                    break;
                }
                case 187: {
                    shift = 219;
                    break;
                }
                case 188: {
                    shift = 190;
                    break;
                }
                case 189: {
                    shift = 78;
                    break;
                }
                case 190: {
                    shift = 248;
                    break;
                }
                case 191: {
                    shift = 253;
                    break;
                }
                case 192: {
                    shift = 148;
                    break;
                }
                case 193: {
                    shift = 255;
                    break;
                }
                case 194: {
                    shift = 105;
                    break;
                }
                case 195: {
                    shift = 159;
                    break;
                }
                case 196: {
                    shift = 87;
                    break;
                }
                case 197: {
                    shift = 84;
                    break;
                }
                case 198: {
                    shift = 184;
                    break;
                }
                case 199: {
                    shift = 135;
                    break;
                }
                case 200: {
                    shift = 60;
                    break;
                }
                case 201: {
                    shift = 216;
                    break;
                }
                case 202: {
                    shift = 205;
                    break;
                }
                case 203: {
                    shift = 212;
                    break;
                }
                case 204: {
                    shift = 6;
                    break;
                }
                case 205: {
                    shift = 166;
                    break;
                }
                case 206: {
                    shift = 2;
                    break;
                }
                case 207: {
                    shift = 180;
                    break;
                }
                case 208: {
                    shift = 206;
                    break;
                }
                case 209: {
                    shift = 240;
                    break;
                }
                case 210: {
                    shift = 252;
                    break;
                }
                case 211: {
                    shift = 4;
                    break;
                }
                case 212: {
                    shift = 91;
                    break;
                }
                case 213: {
                    shift = 72;
                    break;
                }
                case 214: {
                    shift = 24;
                    break;
                }
                case 215: {
                    shift = 185;
                    break;
                }
                case 216: {
                    shift = 170;
                    break;
                }
                case 217: {
                    shift = 114;
                    break;
                }
                case 218: {
                    shift = 17;
                    break;
                }
                case 219: {
                    shift = 42;
                    break;
                }
                case 220: {
                    shift = 58;
                    break;
                }
                case 221: {
                    shift = 249;
                    break;
                }
                case 222: {
                    shift = 99;
                    break;
                }
                case 223: {
                    shift = 10;
                    break;
                }
                case 224: {
                    shift = 243;
                    break;
                }
                case 225: {
                    shift = 118;
                    break;
                }
                case 226: {
                    shift = 97;
                    break;
                }
                case 227: {
                    shift = 197;
                    break;
                }
                case 228: {
                    shift = 246;
                    break;
                }
                case 229: {
                    shift = 130;
                    break;
                }
                case 230: {
                    shift = 230;
                    break;
                }
                case 231: {
                    shift = 79;
                    break;
                }
                case 232: {
                    shift = 168;
                    break;
                }
                case 233: {
                    shift = 46;
                    break;
                }
                case 234: {
                    shift = 40;
                    break;
                }
                case 235: {
                    shift = 8;
                    break;
                }
                case 236: {
                    shift = 14;
                    break;
                }
                case 237: {
                    shift = 108;
                    break;
                }
                case 238: {
                    shift = 21;
                    break;
                }
                case 239: {
                    shift = 34;
                    break;
                }
                case 240: {
                    shift = 176;
                    break;
                }
                case 241: {
                    shift = 199;
                    break;
                }
                case 242: {
                    shift = 225;
                    break;
                }
                case 243: {
                    shift = 62;
                    break;
                }
                case 244: {
                    shift = 36;
                    break;
                }
                case 245: {
                    shift = 112;
                    break;
                }
                case 246: {
                    shift = 116;
                    break;
                }
                case 247: {
                    shift = 133;
                    break;
                }
                case 248: {
                    shift = 93;
                    break;
                }
                case 249: {
                    shift = 160;
                    break;
                }
                case 250: {
                    shift = 127;
                    break;
                }
                case 251: {
                    shift = 236;
                    break;
                }
                case 252: {
                    shift = 142;
                    break;
                }
                case 253: {
                    shift = 189;
                    break;
                }
                case 254: {
                    shift = 90;
                    break;
                }
                default: {
                    shift = 162;
                }
            }
            int combined = mask ^ seed;
            int evenKey = (combined & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((combined & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            internedStrings[slot] = new String(chars).intern();
        }
        return internedStrings[slot];
    }

    static {
        String[] table = new String[7];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int[] initialState = new int[5];
        char chunkLength = '<';
        PaddedBlockCipher.setState(initialState);
        int offset = -1;
        int mask = 124;
        boolean lastSection = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt;
                switch (index % 7) {
                    case 0: {
                        salt = 35;
                        break;
                    }
                    case 1: {
                        salt = 41;
                        break;
                    }
                    case 2: {
                        salt = 120;
                        break;
                    }
                    case 3: {
                        salt = 72;
                        break;
                    }
                    case 4: {
                        salt = 123;
                        break;
                    }
                    case 5: {
                        salt = 10;
                        break;
                    }
                    default: {
                        salt = 96;
                    }
                }
                chars[index] = (char) (chars[index] ^ (mask ^ salt));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (lastSection) {
                break;
            }
            // switch to the second packed section
            packed = "";
            packedLength = packed.length();
            chunkLength = '\u000f';
            offset = -1;
            mask = 99;
            lastSection = true;
        }
        strings = table;
        internedStrings = new String[7];
    }
}
