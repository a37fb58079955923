/*
 * Walks a JSON byte array with Jackson's streaming parser and reports each object, array and
 * scalar to a JsonVisitor, whose boolean answers decide whether to descend, skip or stop. The
 * public entry points wrap one or more JsonHandlers in a SingleResultHandler or CompositeHandler,
 * call parseWithVisitor, and read the result off the visitor afterwards. The walk is recursive:
 * walkObjectMember, walkValue and walkArray start with the parser on a value's first token and, on
 * success, leave it on the token after that value, while walkObjectMembers stops on the closing
 * token without consuming it. A stop request travels as a SkipSignal that parseWithVisitor
 * absorbs. Malformed structure raises JsonParseException with a message from a small string table
 * that is decoded and cached on first use.
 */
package com.P.F.P.license;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Arrays;

/**
 * Streaming JSON walker: drives a {@link JsonVisitor} (or a {@link JsonHandler} through one of
 * the handler adapters) using Jackson's pull-style {@link JsonParser}, which reads the byte[]
 * directly without building an intermediate tree.
 */
public final class JsonWalker {

    /** One handler reads the named member; more read the members of the object that holds the first one's value. */
    public static Object read(byte[] string, JsonHandler... handlers) throws Throwable {
        // At least one handler is required, since zero handlers make handlers[0] throw
        // ArrayIndexOutOfBoundsException. With handlers h0, h1 and h2, h0 becomes the leading
        // handler and copyOfRange(handlers, 1, 3) yields {h1, h2} as the rest.
        return handlers.length == 1 ? parseWithHandler(string, handlers[0])
                : parseWithHandlers(string, handlers[0], Arrays.copyOfRange(handlers, 1, handlers.length));
    }

    /**
     * Walks the JSON with a {@link CompositeHandler} built from the given handlers and returns
     * its result.
     */
    public static Object parseWithHandlers(byte[] string, JsonHandler handler,
                                           JsonHandler... handlers) throws Throwable {
        // CompositeHandler receives the rest first and the leading handler second, the reverse of
        // this method's parameter order, and its answer comes from the result() method rather than
        // a field.
        return parseWithVisitor(string, new CompositeHandler(handlers, handler)).result();
    }

    /**
     * Walks the JSON with a {@link SingleResultHandler} wrapping {@code leafHandler} and returns
     * its result.
     */
    public static Object parseWithHandler(byte[] string, JsonHandler leafHandler) throws Throwable {
        // The result field is read after the walk, so it holds whatever the handler stored before
        // the walk finished or was stopped.
        return parseWithVisitor(string, new SingleResultHandler(leafHandler)).result;
    }

    /**
     * Generic visitor entry. The return value is the visitor instance itself, mutated in
     * place by the callbacks.
     */
    public static <T extends JsonVisitor> T parseWithVisitor(byte[] string, T visitor) throws Throwable {
        // The walk happens only when ParseGuard.check() returns non-null; otherwise the visitor
        // comes back untouched.
        String[] guard = ParseGuard.check();

        // try-with-resources closes the parser on normal exit and on every exception, including
        // SkipSignal.
        try (JsonParser parser = new JsonFactory().createParser(string)) {
            // A null first token means empty input, so nothing is visited. Otherwise the first
            // token must start an object, because walkObjectMember rejects anything else; a
            // top-level array or scalar therefore ends in JsonParseException.
            if (guard != null && parser.nextToken() != null) {
                // The root object gets a null key. For {"a":1} the visitor sees startObject(null),
                // then visitScalar("a", "1"), then endObject(null), and the parser ends past the
                // input.
                walkObjectMember(null, parser, visitor);
            }
        } catch (SkipSignal skip) {
            // a visitor callback asked to stop walking
        }

        // The visitor is returned even after a SkipSignal, so callers see the state collected up
        // to the stop point; JsonParseException and IOException still propagate.
        return visitor;
    }

    /**
     * Walks one object whose current token must be START_OBJECT, reports its start and end under
     * key, and leaves the parser on the token after END_OBJECT.
     */
    private static void walkObjectMember(String key, JsonParser p, JsonVisitor handler)
            throws IOException {
        JsonToken tok = p.currentToken();

        if (tok == JsonToken.START_OBJECT) {
            // A false answer skips the object's contents, but its end is still reported.
            if (handler.startObject(key)) {
                p.nextToken();
                walkObjectMembers(p, handler);
            } else {
                // skipChildren moves the parser to the matching END_OBJECT, so the check below
                // sees the same token as after a full walk.
                p.skipChildren();
            }

            // Both branches must arrive at END_OBJECT. walkObjectMembers also returns on
            // END_ARRAY, and that token is reported here as unexpected.
            tok = p.currentToken();
            if (tok == JsonToken.END_OBJECT) {
                // A false answer from endObject stops the whole walk, not just this object,
                // through the SkipSignal caught in parseWithVisitor.
                if (handler.endObject(key)) {
                    p.nextToken();
                } else {
                    throw new SkipSignal();
                }
            } else {
                reportUnexpectedToken(tok);
            }

        } else {
            // Any value other than an object fails here, for example an array passed in by
            // parseWithVisitor at the top level.
            reportUnexpectedToken(tok);
        }
    }

    /**
     * Visits each field of an object, starting on its first FIELD_NAME or on its closing token. It
     * returns with the parser still on END_OBJECT or END_ARRAY, for the caller to check.
     */
    private static void walkObjectMembers(JsonParser p, JsonVisitor handler)
            throws IOException {
        // The loop repeats only while this guard is non-null. Each walkValue call moves past
        // exactly one value, so the next pass sees the next field name or the closing token.
        String[] guard = ParseGuard.check();
        JsonToken walkMember;
        do {
            walkMember = p.currentToken();

            if (walkMember == JsonToken.FIELD_NAME) {
                String fieldName = p.getCurrentName();
                p.nextToken(); // must be the start of a value
                // walkValue consumes the whole value, nested or not, and leaves the parser on the
                // next FIELD_NAME or on END_OBJECT.
                walkValue(fieldName, p, handler);

            } else if (walkMember == JsonToken.END_OBJECT ||
                    walkMember == JsonToken.END_ARRAY) {
                return;

            } else {
                // Any other token throws through fail, so the loop never continues past it.
                reportUnexpectedToken(walkMember);
            }

        } while (guard != null);
    }

    /** Handle a value in the object member: whether atomic/scalar or composite. */
    private static void walkValue(String key, JsonParser p, JsonVisitor handler)
            throws IOException {
        // Only the low 32 bits of this number reach decodeString, through the (int) cast.
        long seed = 49714041250260L;
        JsonToken tok = p.currentToken();

        // Strings, numbers, booleans and null are all scalar tokens and are passed as p.getText();
        // a number such as 42 arrives as the text "42".
        if (tok.isScalarValue()) {
            if (handler.visitScalar(key, p.getText())) {
                p.nextToken();
            } else {
                // A false answer stops the whole walk, not just this value.
                throw new SkipSignal();
            }

        } else if (tok == JsonToken.START_OBJECT) {
            // Nested objects and arrays keep the member name as their key, while their own
            // elements and fields get their own keys.
            walkObjectMember(key, p, handler);

        } else if (tok == JsonToken.START_ARRAY) {
            walkArray(key, p, handler);

        } else {
            String name = tok.name();
            // Any other token fails with a decoded message followed by the token's name.
            fail(decodeString(205255620 - (char) -17968, -205255620 - -(char) -18680, (int) seed) + name);
        }
    }

    /**
     * Walks an array and reports its start and end under key. Elements are walked with a null key
     * and may be scalars, objects or nested arrays.
     */
    private static void walkArray(String key, JsonParser p, JsonVisitor handler)
            throws IOException {
        // The element loop continues only while this guard is non-null.
        String[] guard = ParseGuard.check();
        JsonToken tok = p.currentToken();

        if (tok == JsonToken.START_ARRAY) {
            if (handler.startArray(key)) {
                p.nextToken();

                while (true) {
                    JsonToken t = p.currentToken();
                    // The test comes before each element, so an empty array [] visits no elements
                    // and goes straight to endArray.
                    if (t == JsonToken.END_ARRAY) break;

                    walkValue(null, p, handler);

                    if (guard == null) break;
                }
            } else {
                // As with objects, skipping leaves the parser on the matching END_ARRAY, so
                // endArray is still reported.
                p.skipChildren();
            }

            tok = p.currentToken();
            if (tok == JsonToken.END_ARRAY) {
                // A false answer stops the whole walk through SkipSignal.
                if (handler.endArray(key)) {
                    p.nextToken();
                } else {
                    throw new SkipSignal();
                }
            } else {
                reportUnexpectedToken(tok);
            }

        } else {
            reportUnexpectedToken(tok);
        }
    }

    /**
     * This method always throws: fail raises JsonParseException with a decoded prefix followed by
     * the token name.
     */
    private static void reportUnexpectedToken(JsonToken tok) throws IOException {
        long seed = 83575206199475L;
        String name = tok.name();
        fail(decodeString(562421370 - 17896, 562421370 - 19482, (int) seed) + name);
    }

    /**
     * Every call throws, so code after a call to fail or reportUnexpectedToken is never reached.
     */
    private static void fail(String message) throws IOException {
        throw new JsonParseException(message);
    }

    // -------------------------------------------------------------------------
    // Encoded string table and its decoder
    // -------------------------------------------------------------------------

    private static final String[] encodedTable;
    /**
     * Holds decoded strings by slot and is filled lazily by decodeString; a null entry means the
     * slot has not been decoded yet.
     */
    private static final String[] decodedCache;

    static {
        // The table has two slots, and an entry stays null unless a block is decoded into it.
        String[] table = new String[2];
        int outLen = 0;
        String enc = "";
        int l = enc.length();
        // The first block is fixed at 17 characters; later block lengths are read from the encoded
        // text itself.
        int blockLen = 17;
        int i = -1;

        // Each pass takes one block: the i++ steps past the preceding length character, and the
        // block is then XORed, interned and stored in the next table slot.
        while (l > 0) {
            i++;
            char[] decoded = enc.substring(i, i + blockLen).toCharArray();
            int key = '+';
            int j = 0;
            do {
                int xor;
                switch (j % 7) {
                    case 0: xor = 0x16; break;
                    case 1: xor = 0x49; break;
                    case 2: xor = 0x7B; break;
                    case 3: xor = 0x1D; break;
                    case 4: xor = 0x7A; break;
                    case 5: xor = 0x34; break;
                    default: xor = 0x0E;
                }
                // Each character is XORed with '+' (43) combined with a constant that cycles every
                // 7 positions. For example, position 0 uses 0x2B ^ 0x16 = 0x3D, and position 7
                // reuses that key.
                decoded[j] = (char) (decoded[j] ^ (key ^ xor));
                j++;
            } while (j < decoded.length);

            table[outLen++] = new String(decoded).intern();

            // each following block is prefixed by its length
            if ((i += blockLen) < l) {
                // The character right after the block holds the next block's length. i now points
                // at that character, and the loop's i++ moves to the first character of the next
                // block.
                blockLen = enc.charAt(i);
                continue;
            }
            // The loop stops once the position after a block reaches the end of enc.
            break;
        }

        encodedTable = table;
        // The cache is the same size as the table, so each decoded string has its own cache slot.
        decodedCache = new String[2];
    }

    /**
     * Returns the string in the slot chosen by hash0 and hash2, decoding it on first use with keys
     * derived from hash1 and hash2 and caching the result; an empty slot yields an empty string.
     */
    private static String decodeString(int hash0, int hash1, int hash2) {
        // Only the low 16 bits of hash0 ^ hash2 ^ 0xFFFFD820 choose the slot.
        int index = ((hash0 ^ hash2) ^ 0xFFFFD820) & 0xFFFF;
        String decoded = decodedCache[index];

        // When a slot is neither cached nor stored, the result is an empty string and the cache
        // stays null.
        if (decoded == null && encodedTable[index] == null) return "";
        if (decoded == null) {
            char[] encoded = encodedTable[index].toCharArray();
            int code;
            // The low byte of the first encoded character picks a value from a fixed 256-entry
            // substitution, and that value offsets both keys below.
            switch (encoded[0] & 0xFF) {
                case 0: code = 71; break;
                case 1: code = 142; break;
                case 2: code = 94; break;
                case 3: code = 122; break;
                case 4: code = 180; break;
                case 5: code = 87; break;
                case 6: code = 146; break;
                case 7: code = 217; break;
                case 8: code = 68; break;
                case 9: code = 93; break;
                case 10: code = 121; break;
                case 11: code = 25; break;
                case 12: code = 79; break;
                case 13: code = 53; break;
                case 14: code = 222; break;
                case 15: code = 28; break;
                case 16: code = 35; break;
                case 17: code = 41; break;
                case 18: code = 114; break;
                case 19: code = 150; break;
                case 20: code = 244; break;
                case 21: code = 55; break;
                case 22: code = 27; break;
                case 23: code = 161; break;
                case 24: code = 124; break;
                case 25: code = 92; break;
                case 26: code = 216; break;
                case 27: code = 37; break;
                case 28: code = 249; break;
                case 29: code = 218; break;
                case 30: code = 159; break;
                case 31: code = 58; break;
                case 32: code = 163; break;
                case 33: code = 109; break;
                case 34: code = 208; break;
                case 35: code = 40; break;
                case 36: code = 212; break;
                case 37: code = 228; break;
                case 38: code = 187; break;
                case 39: code = 110; break;
                case 40: code = 195; break;
                case 41: code = 172; break;
                case 42: code = 39; break;
                case 43: code = 15; break;
                case 44: code = 136; break;
                case 45: code = 5; break;
                case 46: code = 197; break;
                case 47: code = 24; break;
                case 48: code = 64; break;
                case 49: code = 157; break;
                case 50: code = 178; break;
                case 51: code = 221; break;
                case 52: code = 89; break;
                case 53: code = 237; break;
                case 54: code = 75; break;
                case 55: code = 148; break;
                case 56: code = 190; break;
                case 57: code = 165; break;
                case 58: code = 168; break;
                case 59: code = 181; break;
                case 60: code = 170; break;
                case 61: code = 36; break;
                case 62: code = 210; break;
                case 63: code = 84; break;
                case 64: code = 95; break;
                case 65: code = 97; break;
                case 66: code = 173; break;
                case 67: code = 252; break;
                case 68: code = 86; break;
                case 69: code = 10; break;
                case 70: code = 127; break;
                case 71: code = 17; break;
                case 72: code = 120; break;
                case 73: code = 235; break;
                case 74: code = 56; break;
                case 75: code = 67; break;
                case 76: code = 111; break;
                case 77: code = 78; break;
                case 78: code = 182; break;
                case 79: code = 125; break;
                case 80: code = 177; break;
                case 81: code = 245; break;
                case 82: code = 105; break;
                case 83: code = 189; break;
                case 84: code = 115; break;
                case 85: code = 106; break;
                case 86: code = 131; break;
                case 87: code = 11; break;
                case 88: code = 90; break;
                case 89: code = 18; break;
                case 90: code = 104; break;
                case 91: code = 48; break;
                case 92: code = 250; break;
                case 93: code = 7; break;
                case 94: code = 130; break;
                case 95: code = 138; break;
                case 96: code = 206; break;
                case 97: code = 21; break;
                case 98: code = 88; break;
                case 99: code = 254; break;
                case 100: code = 45; break;
                case 101: code = 31; break;
                case 102: code = 191; break;
                case 103: code = 113; break;
                case 104: code = 224; break;
                case 105: code = 14; break;
                case 106: code = 155; break;
                case 107: code = 174; break;
                case 108: code = 185; break;
                case 109: code = 162; break;
                case 110: code = 145; break;
                case 111: code = 33; break;
                case 112: code = 158; break;
                case 113: code = 209; break;
                case 114: code = 193; break;
                case 115: code = 227; break;
                case 116: code = 102; break;
                case 117: code = 118; break;
                case 118: code = 59; break;
                case 119: code = 46; break;
                case 120: code = 183; break;
                case 121: code = 119; break;
                case 122: code = 196; break;
                case 123: code = 29; break;
                case 124: code = 23; break;
                case 125: code = 19; break;
                case 126: code = 147; break;
                case 127: code = 26; break;
                case 128: code = 236; break;
                case 129: code = 99; break;
                case 130: code = 108; break;
                case 131: code = 128; break;
                case 132: code = 72; break;
                case 133: code = 176; break;
                case 134: code = 225; break;
                case 135: code = 38; break;
                case 136: code = 0; break;
                case 137: code = 98; break;
                case 138: code = 60; break;
                case 139: code = 34; break;
                case 140: code = 129; break;
                case 141: code = 220; break;
                case 142: code = 140; break;
                case 143: code = 63; break;
                case 144: code = 85; break;
                case 145: code = 203; break;
                case 146: code = 205; break;
                case 147: code = 160; break;
                case 148: code = 166; break;
                case 149: code = 103; break;
                case 150: code = 112; break;
                case 151: code = 175; break;
                case 152: code = 230; break;
                case 153: code = 52; break;
                case 154: code = 156; break;
                case 155: code = 47; break;
                case 156: code = 13; break;
                case 157: code = 42; break;
                case 158: code = 43; break;
                case 159: code = 167; break;
                case 160: code = 49; break;
                case 161: code = 144; break;
                case 162: code = 134; break;
                case 163: code = 198; break;
                case 164: code = 243; break;
                case 165: code = 100; break;
                case 166: code = 248; break;
                case 167: code = 179; break;
                case 168: code = 57; break;
                case 169: code = 184; break;
                case 170: code = 80; break;
                case 171: code = 154; break;
                case 172: code = 241; break;
                case 173: code = 65; break;
                case 174: code = 149; break;
                case 175: code = 8; break;
                case 176: code = 204; break;
                case 177: code = 253; break;
                case 178: code = 81; break;
                case 179: code = 30; break;
                case 180: code = 247; break;
                case 181: code = 233; break;
                case 182: code = 219; break;
                case 183: code = 194; break;
                case 184: code = 12; break;
                case 185: code = 83; break;
                case 186: code = 239; break;
                case 187: code = 139; break;
                case 188: code = 20; break;
                case 189: code = 91; break;
                case 190: code = 50; break;
                case 191: code = 96; break;
                case 192: code = 4; break;
                case 193: code = 229; break;
                case 194: code = 61; break;
                case 195: code = 238; break;
                case 196: code = 9; break;
                case 197: code = 132; break;
                case 198: code = 44; break;
                case 199: code = 242; break;
                case 200: code = 215; break;
                case 201: code = 153; break;
                case 202: code = 164; break;
                case 203: code = 54; break;
                case 204: code = 192; break;
                case 205: code = 251; break;
                case 206: code = 246; break;
                case 207: code = 169; break;
                case 208: code = 126; break;
                case 209: code = 231; break;
                case 210: code = 66; break;
                case 211: code = 3; break;
                case 212: code = 82; break;
                case 213: code = 186; break;
                case 214: code = 1; break;
                case 215: code = 16; break;
                case 216: code = 255; break;
                case 217: code = 116; break;
                case 218: code = 213; break;
                case 219: code = 6; break;
                case 220: code = 151; break;
                case 221: code = 133; break;
                case 222: code = 77; break;
                case 223: code = 135; break;
                case 224: code = 137; break;
                case 225: code = 240; break;
                case 226: code = 200; break;
                case 227: code = 51; break;
                case 228: code = 199; break;
                case 229: code = 143; break;
                case 230: code = 101; break;
                case 231: code = 211; break;
                case 232: code = 232; break;
                case 233: code = 70; break;
                case 234: code = 32; break;
                case 235: code = 74; break;
                case 236: code = 76; break;
                case 237: code = 123; break;
                case 238: code = 214; break;
                case 239: code = 141; break;
                case 240: code = 117; break;
                case 241: code = 107; break;
                case 242: code = 223; break;
                case 243: code = 234; break;
                case 244: code = 22; break;
                case 245: code = 171; break;
                case 246: code = 152; break;
                case 247: code = 69; break;
                case 248: code = 73; break;
                case 249: code = 207; break;
                case 250: code = 201; break;
                case 251: code = 226; break;
                case 252: code = 2; break;
                case 253: code = 62; break;
                case 254: code = 188; break;
                default: code = 202;
            }

            // key0 comes from the low byte of hash1 ^ hash2 and key1 from the next byte, each
            // minus code and wrapped into 0..255. For example, a low byte of 16 with code 71 gives
            // 16 - 71 = -55, and adding 256 yields 201.
            int mixed = hash1 ^ hash2;
            int key0 = (mixed & 0xFF) - code;
            if (key0 < 0) {
                key0 += 256;
            }
            int key1 = ((mixed & 0xFFFF) >>> 8) - code;
            if (key1 < 0) {
                key1 += 256;
            }

            // Even positions use key0 and odd positions use key1. After each character, its key is
            // rotated right by 3 within 8 bits and XORed with the newly decoded character, so each
            // output depends on every earlier character of the same parity. For key 201 (0xC9),
            // the rotation gives 0x39 before the XOR.
            for (int i = 0; i < encoded.length; i++) {
                boolean continuesBlock = (i % 2) == 0;
                if (continuesBlock) {
                    encoded[i] = (char) (encoded[i] ^ key0);
                    key0 = (((key0 >>> 3) | (key0 << 5)) ^ encoded[i]) & 0xFF;

                } else {
                    encoded[i] = (char) (encoded[i] ^ key1);
                    key1 = (((key1 >>> 3) | (key1 << 5)) ^ encoded[i]) & 0xFF;
                }
            }

            // The string is interned and cached, so later calls for the same slot skip decoding
            // and return the same String instance.
            decoded = (new String(encoded).intern());
            decodedCache[index] = decoded;
        }

        return decoded;
    }
}
