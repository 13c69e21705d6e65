/*
 * Holds a tree of mutable settings objects with public defaults and turns the whole tree into
 * nested org.json objects on demand. Each settings class extends JsonConvertible, and its toJSON
 * builds a JSONObject whose values are its own fields or the toJSON result of its child settings,
 * so one call at the root walks every branch depth first in the order the puts appear. No key is a
 * literal: each key string is produced at run time by a private static decodeString declared in
 * the same class, working from that class's own static tables and constants, and is then interned.
 * Java method lookup stops at the innermost class that declares a decodeString, so each class
 * reaches its own version even where an outer class declares one with a different signature. Any
 * exception raised while building keys or JSON leaves toJSON through sneakyThrow with its original
 * type.
 */
package com.fenronor.jedai.core.config;

import com.fenronor.jedai.core.internal.BlockScrambler;
import com.fenronor.jedai.core.internal.DigraphCipher;
import com.fenronor.jedai.core.internal.JsonConvertible;
import com.fenronor.jedai.core.internal.KeyExpander;
import com.fenronor.jedai.core.internal.KeyMixer;
import com.fenronor.jedai.core.internal.PlayfairUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class JedAISDKConfig extends JsonConvertible {

    static final String FENRONOR_DEFAULT_CONFIG = "";

    // Key table for the block routine below; decodeString clones it on every call, so each call
    // starts from the same values even if BlockScrambler.process changes the array it is handed.
    private static final int[] array = {};

    // Created together with the root object and never reassigned in this class, so
    // getFenronorDefaultConfig never returns null.
    private FenronorDefaultConfig mFenronorDefaultConfig = new FenronorDefaultConfig();

    // Returns the live child, not a copy, so changes made through it show up in the next toJSON
    // result.
    public FenronorDefaultConfig getFenronorDefaultConfig() {
        return mFenronorDefaultConfig;
    }

    @Override
    public Object toJSON() {
        // The catch takes any Throwable, so JSON errors, charset errors from key building and
        // unchecked errors all leave through sneakyThrow unchanged rather than wrapped.
        try {
            JSONObject jsonObject = new JSONObject();

            // The child is serialized first and stored as a nested JSONObject; intern makes equal
            // key strings share one instance, which has no effect on the JSON text.
            jsonObject.put(decodeString(new int[]{}, 19).intern(), mFenronorDefaultConfig.toJSON());

            return jsonObject;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Decodes an obfuscated string constant block by block.
    private static String decodeString(int[] data, int length) {
        // Splits each int of data into two chars and feeds them four at a time to
        // BlockScrambler.process, which works on the block array in place; data must have an even
        // length, because every step reads both data[i] and data[i + 1].
        char[] block = new char[4];
        // The output buffer holds two chars per int (data.length << 1): for 6 ints it holds 12
        // chars, and the loop runs for i = 0, 2, 4 while j steps 0, 4, 8.
        char[] chars = new char[data.length << 1];
        // Each call gets its own copy of the shared key table, so whatever process does to the key
        // it receives cannot carry over into the next key string.
        int[] key = array.clone();
        for (int i = 0, j = 0; i < data.length; j += 4, i += 2) {
            // The high 16 bits of an int become the first char of its pair: the signed shift moves
            // bits 16 to 31 down and the char cast drops the sign bits the shift dragged in, so
            // 0x12345678 gives 0x1234 here.
            block[0] = (char) (data[i] >> 16);
            // The char cast alone keeps the low 16 bits, so the same 0x12345678 gives 0x5678 here.
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];
            // The block is transformed in place using the cloned key; the third argument is the
            // same false on every call in this class.
            BlockScrambler.process(block, key, false);
            // The processed block is copied out at j, four output positions for every two input
            // ints.
            chars[j] = block[0];
            chars[j + 1] = block[1];
            chars[j + 2] = block[2];
            chars[j + 3] = block[3];
        }
        // Only the first length chars are kept, which drops the unused tail of the last block; a
        // length above data.length * 2 makes this constructor throw IndexOutOfBoundsException.
        return new String(chars, 0, length);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the original
        // Throwable is thrown as it is; the declared RuntimeException result is never produced,
        // but it lets callers write throw sneakyThrow(e), which the compiler accepts as ending the
        // catch block.
        throw (T) thrown;
    }

    // Middle layer of the tree with three children, display, operational and sensor settings; the
    // display and sensor children are public fields that callers may replace, while the
    // operational child is reached only through getOperational.
    @SuppressWarnings({"CanBeFinal", "FieldCanBeLocal"})
    public static class FenronorDefaultConfig extends JsonConvertible {

        public DisplayConfig displayConfig = new DisplayConfig();
        // Private with a getter and no setter, so outside code can change the Operational object's
        // contents but cannot swap in another one; a public child set to null would make toJSON
        // throw NullPointerException through sneakyThrow.
        private Operational operationalConfig = new Operational();

        public SensorSettings sensorConfig = new SensorSettings();

        // Returns the live Operational instance, so edits through it appear in the next
        // serialization.
        public Operational getOperational() {
            return operationalConfig;
        }

        @Override
        public Object toJSON() {
            // The children are serialized in the order display, operational, sensor; the
            // decodeString calls here resolve to the four-argument routine of
            // FenronorDefaultConfig, not the root's two-argument one, because lookup stops at the
            // nearest class declaring that name.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(decodeString(null, 127, null, "").intern(), displayConfig.toJSON());
                jsonObject.put(decodeString(null, 127, null, "").intern(), operationalConfig.toJSON());
                jsonObject.put(decodeString(null, 127, null, "").intern(), sensorConfig.toJSON());
                return jsonObject;
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        // A compile-time true, so every call of decodeString here goes through the byte-based loop
        // that starts inside the first if.
        private static final boolean fromBytes = true;

        private static final boolean fromChars = true;

        // Subtracted from each looked-up table entry before it becomes a result char.
        private static final int pad = 131;

        // Lookup table for decodeString; every index it computes must fall inside this array, or
        // the read throws ArrayIndexOutOfBoundsException.
        private static final char[] alphabet = {};

        // Decodes an obfuscated string constant by looking its characters up in reverse order.
        private static String decodeString(String str, int offset, int[] codes, String str2) throws UnsupportedEncodingException {
            // Turns str2 into bytes in the named charset; getBytes(String) throws
            // UnsupportedEncodingException for a charset name the platform does not know, which is
            // why the method declares that exception and toJSON catches Throwable.
            byte[] bytes = str2 != null ? str2.getBytes("") : null;
            char[] chars = str != null ? str.toCharArray() : null;
            char[] arr = alphabet;
            final int p = pad;
            if (fromBytes) {
                // Reads the bytes from last to first, so the last byte gives the first char; each
                // byte is signed, -128 to 127, and offset is added before indexing, so with offset
                // 127 the computed indices run from -1 to 254.
                int length = bytes.length;
                char[] result = new char[length];
                for (int i = 0; i < length; ++i) {
                    // Each char is the table entry minus pad, cut to 16 bits; a table entry of 300
                    // with pad 131 gives char 169.
                    result[i] = (char) (arr[bytes[length - 1 - i] + offset] - p);
                }
                return new String(result);
            }
            if (!fromChars) {
                int length = codes.length;
                char[] result = new char[length];
                for (int i = 0; i < length; ++i) {
                    result[i] = (char) (arr[codes[length - 1 - i] - offset] - p);
                }
                return new String(result);
            }
            int length = chars.length;
            char[] result = new char[length];
            for (int i = 0; i < length; ++i) {
                result[i] = (char) (arr[chars[length - 1 - i] - offset] - p);
            }
            return new String(result);
        }

        // Groups three children, scan settings, a DisplaySize held in geoSettings, and mode
        // settings, and writes each child's JSON under its own key.
        public static final class SensorSettings extends JsonConvertible {
            public ScanSettings scanSettings = new ScanSettings();
            public DisplaySize geoSettings = new DisplaySize();
            public ModeSettings modeSettings = new ModeSettings();

            @Override
            public final Object toJSON() {
                try {
                    // These calls use SensorSettings' one-argument pair routine, which takes its
                    // four cipher chars from the c, c1, c2 and c3 fields of this class.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(decodeString("").intern(), scanSettings.toJSON());
                    jsonObject.put(decodeString("").intern(), geoSettings.toJSON());
                    jsonObject.put(decodeString("").intern(), modeSettings.toJSON());
                    return jsonObject;
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            /**
             * A single switch, false by default, written as one boolean value.
             */
            public static final class ModeSettings extends JsonConvertible {
                @SuppressWarnings("CanBeFinal")
                public boolean enabled = false;

                @Override
                public final Object toJSON() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Builds the key from six table chars starting at index 0, with an XOR
                        // mask of zero added to the position term.
                        jsonObject.put(decodeString(0, '\0', 6).intern(), enabled);
                        return jsonObject;
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }

                /**
                 * Multiplied by the char position in decodeString; it is static and not final, so
                 * any change to it would alter every key this class builds afterwards.
                 */
                private static long mod_key = -1981697825086940755L;

                // Decodes an obfuscated string constant with a position-dependent XOR.
                private static String decodeString(int offset, char mask, int length) {
                    // The result has exactly length chars taken from array[offset] onward, so
                    // offset + length must not exceed the table size.
                    char[] data = new char[length];
                    for (int idx = 0; idx < length; ++idx) {
                        // idx * mod_key is a long product, so the whole XOR is done in 64 bits and
                        // the char cast keeps the low 16; at idx 0 the product is 0 and the char
                        // is just array[offset] ^ mask.
                        data[idx] = (char) (array[offset + idx] ^ idx * mod_key ^ mask);
                    }
                    return new String(data);
                }

                /**
                 * Read by decodeString above; static fields are set when the class is initialised,
                 * which happens before toJSON can run, so the order of declarations does not
                 * matter here.
                 */
                private static final char[] array = {};
            }

            /**
             * Three int values with defaults 1, 1080 and 600, each written under its own key.
             */
            public static final class DisplaySize extends JsonConvertible {
                public int width = 1;
                public int height = 1080;
                public int density = 600;

                @Override
                public final Object toJSON() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Arguments are, in order, the rotation, the number of chars, the shift
                        // added to each char, the source text and whether to reverse; the first
                        // and third keys differ in rotation and reversal as well as in shift.
                        jsonObject.put(decodeString(7, 9, 294, "", true).intern(), width);
                        jsonObject.put(decodeString(1, 12, 292, "", false).intern(), height);
                        jsonObject.put(decodeString(6, 8, 294, "", false).intern(), density);
                        return jsonObject;
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }

                /**
                 * Subtracted after the shift, so each char moves by shift minus 190 overall; with
                 * the shift 294 used above that is a net 104, wrapped to 16 bits.
                 */
                private static final int subtrahend = 190;

                // Decodes an obfuscated string constant by shifting, rotating and optionally reversing it.
                private static String decodeString(int rotation, int length, int shift, String str, boolean reverse) {
                    // The source text is copied into a char array; only its first length chars are
                    // used, so it must hold at least that many or the loop throws
                    // ArrayIndexOutOfBoundsException.
                    char[] chars = str != null ? str.toCharArray() : null;
                    char[] shifted = new char[length];
                    for (int i = 0; i < length; i++) {
                        // The addition is done in int and cut to char, and the compound
                        // subtraction on the next line wraps within the char range, so a value
                        // that would drop below zero comes out near 65535 instead.
                        shifted[i] = (char) (chars[i] + shift);
                        shifted[i] -= subtrahend;
                    }
                    // A positive rotation moves the first rotation chars to the end, a left
                    // rotation: for length 7 and rotation 3, offset is 4, tmp[0..2] land at 4..6
                    // and tmp[3..6] at 0..3; a rotation larger than length makes arraycopy throw.
                    if (rotation > 0) {
                        char[] tmp = new char[length];
                        System.arraycopy(shifted, 0, tmp, 0, length);
                        int offset = length - rotation;
                        System.arraycopy(tmp, 0, shifted, offset, rotation);
                        System.arraycopy(tmp, rotation, shifted, 0, offset);
                    }
                    char[] result;
                    // Reversal runs after the rotation and the two do not commute: rotating a b c
                    // d left by 1 gives b c d a, and reversing that gives a d c b, while reversing
                    // first would end at c b a d.
                    if (reverse) {
                        result = new char[length];
                        for (int i = 0; i < length; i++) {
                            result[i] = shifted[length - i - 1];
                        }
                    } else {
                        // Without reversal the shifted and rotated array itself becomes the
                        // string, with no extra copy.
                        result = shifted;
                    }
                    return new String(result);
                }
            }

            /**
             * Five values, two booleans with defaults false and true, a label, and two ints with
             * defaults 2000 and 10, each written under its own key.
             */
            public static final class ScanSettings extends JsonConvertible {

                @SuppressWarnings("CanBeFinal")
                public boolean enabled = false;

                @SuppressWarnings("CanBeFinal")
                public String label = "";

                @SuppressWarnings("CanBeFinal")
                public int maxCount = 2000;

                @SuppressWarnings("CanBeFinal")
                public int retries = 10;

                @SuppressWarnings("CanBeFinal")
                public boolean active = true;

                @Override
                public final Object toJSON() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Same argument layout as in DisplaySize, but this class subtracts 153
                        // instead of 190, so identical arguments give different keys in the two
                        // classes.
                        jsonObject.put(decodeString(1, 6, 253, "", false).intern(), enabled);
                        jsonObject.put(decodeString(2, 3, 255, "", true).intern(), label);
                        jsonObject.put(decodeString(7, 13, 255, "", false).intern(), maxCount);
                        jsonObject.put(decodeString(13, 16, 256, "", true).intern(), retries);
                        jsonObject.put(decodeString(1, 6, 258, "", false).intern(), active);

                        return jsonObject;
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }

                /**
                 * The constant taken off every char after the shift; with the shifts 253 to 258
                 * used above the net move is 100 to 105.
                 */
                private static final int subtrahend = 153;

                // Decodes an obfuscated string constant by shifting, rotating and optionally reversing it.
                private static String decodeString(int rotation, int length, int shift, String str, boolean reverse) {
                    // Same steps as DisplaySize's routine: shift every char, rotate left, then
                    // optionally reverse; only the subtracted constant differs.
                    char[] chars = str != null ? str.toCharArray() : null;
                    char[] shifted = new char[length];
                    for (int i = 0; i < length; i++) {
                        shifted[i] = (char) (chars[i] + shift);
                        shifted[i] -= subtrahend;
                    }
                    // Left rotation as in DisplaySize: the first rotation chars move to the end,
                    // and rotation must not exceed length.
                    if (rotation > 0) {
                        char[] tmp = new char[length];
                        System.arraycopy(shifted, 0, tmp, 0, length);
                        int offset = length - rotation;
                        System.arraycopy(tmp, 0, shifted, offset, rotation);
                        System.arraycopy(tmp, rotation, shifted, 0, offset);
                    }
                    char[] result;
                    // Reversal, when asked for, is applied to the already rotated chars.
                    if (reverse) {
                        result = new char[length];
                        for (int i = 0; i < length; i++) {
                            result[i] = shifted[length - i - 1];
                        }
                    } else {
                        result = shifted;
                    }
                    return new String(result);
                }
            }

            /**
             * The four cipher chars passed to DigraphCipher.decipher; decodeString hands them over
             * in the order c3, c2, c1, c, so swapping fields or order changes every key.
             */
            private static final char c = 47339;

            private static final char c1 = 42797;

            private static final char c2 = 34794;

            private static final char c3 = 6233;

            // Decodes an obfuscated string constant two characters at a time.
            private static String decodeString(String str) {
                // The text must have an even number of chars, because each step reads chars[i +
                // 1]; an odd length throws ArrayIndexOutOfBoundsException on the last pair.
                char[] chars = str != null ? str.toCharArray() : null;
                char[] result = new char[chars.length];
                char[] pair = new char[2];
                for (int i = 0; i < chars.length; i += 2) {
                    pair[0] = chars[i];
                    pair[1] = chars[i + 1];
                    // decipher rewrites the two-char buffer in place, and the pair is copied back
                    // to the same positions, so the output array is as long as the input.
                    DigraphCipher.decipher(pair, c3, c2, c1, c);
                    result[i] = pair[0];
                    result[i + 1] = pair[1];
                }
                // The first deciphered char is read as a count: the string is the count chars
                // after it, so a first char of 5 returns positions 1 to 5, and a count larger than
                // what follows makes the constructor throw.
                return new String(result, 1, result[0]);
            }
        }

        // Groups eight children, six public fields and two private ones behind getters, and
        // serializes them in the order they are declared.
        @SuppressWarnings({"CanBeFinal", "FieldCanBeLocal"})
        public static class Operational extends JsonConvertible {
            public TimingConfig timingConfig = new TimingConfig();
            public CountrySettings countryConfig = new CountrySettings();
            public ChannelSettings channelConfig = new ChannelSettings();
            public FormatSettings formatConfig = new FormatSettings();
            public NotificationSettings notificationConfig = new NotificationSettings();
            public SyncSettings syncConfig = new SyncSettings();
            private UserProfile userProfile = new UserProfile();
            private UserSchedule userSchedule = new UserSchedule();

            // Returns the live profile object, so callers change its settings and set of profiles
            // directly.
            public UserProfile getUserProfile() {
                return userProfile;
            }

            // Returns the live schedule object rather than a copy.
            public UserSchedule getUserSchedule() {
                return userSchedule;
            }

            @Override
            public Object toJSON() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Keys come from Operational's own block routine and key table; the second
                    // argument is how many decoded chars to keep for that key.
                    jsonObject.put(decodeString(new int[]{}, 5).intern(), timingConfig.toJSON());
                    jsonObject.put(decodeString(new int[]{}, 7).intern(), countryConfig.toJSON());
                    jsonObject.put(decodeString(new int[]{}, 6).intern(), channelConfig.toJSON());
                    jsonObject.put(decodeString(new int[]{}, 9).intern(), formatConfig.toJSON());
                    jsonObject.put(decodeString(new int[]{}, 19).intern(), notificationConfig.toJSON());
                    jsonObject.put(decodeString(new int[]{}, 9).intern(), syncConfig.toJSON());
                    jsonObject.put(decodeString(new int[]{}, 11).intern(), userProfile.toJSON());
                    jsonObject.put(decodeString(new int[]{}, 12).intern(), userSchedule.toJSON());
                    return jsonObject;
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            // Operational's own key table; inside Operational it hides the root class's table of
            // the same name.
            private static final int[] array = {};

            // Decodes an obfuscated string constant block by block.
            private static String decodeString(int[] data, int length) {
                // Same steps as the root's block routine: split each int into two chars, scramble
                // four at a time with a cloned key, keep the first length chars; data must have an
                // even length.
                char[] block = new char[4];
                char[] chars = new char[data.length << 1];
                int[] key = array.clone();
                for (int i = 0, j = 0; i < data.length; j += 4, i += 2) {
                    block[0] = (char) (data[i] >> 16);
                    block[1] = (char) data[i];
                    block[2] = (char) (data[i + 1] >> 16);
                    block[3] = (char) data[i + 1];
                    BlockScrambler.process(block, key, false);
                    chars[j] = block[0];
                    chars[j + 1] = block[1];
                    chars[j + 2] = block[2];
                    chars[j + 3] = block[3];
                }
                return new String(chars, 0, length);
            }

            // Mixes plain values, three booleans that default to true and a limit of 50, with two
            // nested objects, options and range, that serialize themselves.
            public static final class ChannelSettings extends JsonConvertible {
                public boolean enabled = true;

                @SuppressWarnings("CanBeFinal")
                public int limit = 50;

                @SuppressWarnings("CanBeFinal")
                public boolean sticky = true;

                @SuppressWarnings("CanBeFinal")
                public ChannelOptions options = new ChannelOptions();

                public boolean active = true;

                public ChannelRange range = new ChannelRange();

                @Override
                public final Object toJSON() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Keys come from ChannelSettings' own block routine with its own key
                        // table, not Operational's.
                        jsonObject.put(decodeString(new int[]{}, 6).intern(), enabled);
                        jsonObject.put(decodeString(new int[]{}, 11).intern(), limit);
                        jsonObject.put(decodeString(new int[]{}, 8).intern(), sticky);
                        jsonObject.put(decodeString(new int[]{}, 6).intern(), options.toJSON());
                        jsonObject.put(decodeString(new int[]{}, 6).intern(), active);
                        jsonObject.put(decodeString(new int[]{}, 11).intern(), range.toJSON());
                        return jsonObject;
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }

                /**
                 * Key table read only by the block routine of ChannelSettings.
                 */
                private static final int[] array = {};

                // Decodes an obfuscated string constant block by block.
                private static String decodeString(int[] data, int length) {
                    // Same block steps as Operational's routine, cloning this class's table on
                    // each call.
                    char[] block = new char[4];
                    char[] chars = new char[data.length << 1];
                    int[] key = array.clone();
                    for (int i = 0, j = 0; i < data.length; j += 4, i += 2) {
                        block[0] = (char) (data[i] >> 16);
                        block[1] = (char) data[i];
                        block[2] = (char) (data[i + 1] >> 16);
                        block[3] = (char) data[i + 1];
                        BlockScrambler.process(block, key, false);
                        chars[j] = block[0];
                        chars[j + 1] = block[1];
                        chars[j + 2] = block[2];
                        chars[j + 3] = block[3];
                    }
                    return new String(chars, 0, length);
                }

                /**
                 * Holds two nested children, a report and a label, each written as its own
                 * JSONObject.
                 */
                public static final class ChannelOptions extends JsonConvertible {
                    @SuppressWarnings("CanBeFinal")
                    public ChannelReport report = new ChannelReport();

                    @SuppressWarnings("CanBeFinal")
                    public ChannelLabel label = new ChannelLabel();

                    @Override
                    public final Object toJSON() {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // Both keys use the keyspace routine with reversal on; the int array
                            // holds start index, length, shift and rotation in that order.
                            jsonObject.put(decodeString(true, new int[]{}, "").intern(), report.toJSON());
                            jsonObject.put(decodeString(true, new int[]{}, "").intern(), label.toJSON());
                            return jsonObject;
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    }

                    /**
                     * Keyspace read by decodeString below; every slice from from to from + length
                     * must lie inside it.
                     */
                    private static final char[] array = {};

                    // Decodes an obfuscated string constant from the keyspace using the given parameters.
                    private static String decodeString(boolean reverse, int[] params, String str) throws UnsupportedEncodingException {
                        // The flag bytes come from the text; when the text is null the running
                        // transform is skipped and the copied slice is used directly.
                        byte[] flags = str != null ? str.getBytes("") : null;
                        // params must have at least four entries: start index, length, shift and
                        // rotation.
                        int from = params[0];
                        int length = params[1];
                        int shift = params[2];
                        int rotation = params[3];
                        char[] keyspace = array;
                        char[] chars = new char[length];
                        // arraycopy throws IndexOutOfBoundsException when the slice runs past the
                        // keyspace, before any transform runs.
                        System.arraycopy(keyspace, from, chars, 0, length);
                        char[] transformed;
                        if (flags != null) {
                            transformed = new char[length];
                            char start = 0;
                            // Running transform: each output char is the source char doubled, plus
                            // 1 when its flag byte is exactly 1, minus the previous output; source
                            // chars 5 and 7 with flags 1 and 0 give 11 - 0 = 11, then 14 - 11 = 3.
                            // The flag bytes must be at least length long.
                            for (int idx = 0; idx < length; ++idx) {
                                if (flags[idx] == 1) {
                                    transformed[idx] = (char) (((chars[idx] << 1) + 1) - start);
                                } else {
                                    transformed[idx] = (char) ((chars[idx] << 1) - start);
                                }
                                // The previous output is carried forward, so each char depends on
                                // every char before it in the slice.
                                start = transformed[idx];
                            }
                        } else {
                            transformed = chars;
                        }
                        // Left rotation by rotation places, after the running transform and before
                        // reversal; a rotation of zero or less leaves the order alone.
                        if (rotation > 0) {
                            char[] tmp = new char[length];
                            System.arraycopy(transformed, 0, tmp, 0, length);
                            int offset = length - rotation;
                            System.arraycopy(tmp, 0, transformed, offset, rotation);
                            System.arraycopy(tmp, rotation, transformed, 0, offset);
                        }
                        // Reversal copies into a fresh array rather than swapping in place.
                        if (reverse) {
                            char[] tmp = new char[length];
                            for (int i = 0; i < length; ++i) {
                                tmp[i] = transformed[length - i - 1];
                            }
                            transformed = tmp;
                        }
                        // Subtracts params[2], the same value as shift, from every char as the
                        // last step; a shift of zero or less leaves the chars unchanged, so a
                        // negative value is never added.
                        if (shift > 0) {
                            for (int i = 0; i < length; ++i) {
                                transformed[i] -= params[2];
                            }
                        }
                        return new String(transformed);
                    }

                    /**
                     * Five values, a url, a count of 1, intervals of 240 and 1440 and a boolean
                     * that starts false, written with keys from the table routine below.
                     */
                    public static final class ChannelReport extends JsonConvertible {
                        public boolean active;

                        public String url = "";

                        public int count = 1;

                        public int minInterval = 240;

                        public int interval = 1440;

                        @Override
                        public final Object toJSON() {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                // The arguments are an XOR byte, an additive short, a length term,
                                // a table position and a start value; here -71 plus mod_len 70 is
                                // -1, which makes the routine read the length from the table at
                                // charCode + x, and charCode plus -2112063894 is index 0.
                                jsonObject.put(decodeString((byte) 0, (short) 0, -71, -2112063894, 788865699).intern(), url);
                                // Each later key moves x forward, so the length entries for the
                                // five keys sit at indices 0, 3, 12, 24 and 32, and y changes with
                                // each key to give a different first char.
                                jsonObject.put(decodeString((byte) 0, (short) 0, -71, -2112063891, 788865699).intern(), count);
                                jsonObject.put(decodeString((byte) 0, (short) 0, -71, -2112063882, 788865691).intern(), minInterval);
                                jsonObject.put(decodeString((byte) 0, (short) 0, -71, -2112063870, 788865687).intern(), interval);
                                jsonObject.put(decodeString((byte) 0, (short) 0, -71, -2112063862, 788865679).intern(), active);
                                return jsonObject;
                            } catch (Throwable e) {
                                throw sneakyThrow(e);
                            }
                        }

                        /**
                         * Added to y in int arithmetic, with wraparound, to form the first char of
                         * the key.
                         */
                        private static final int mod_pos = -788865614;

                        /**
                         * Added to the length term; a sum of exactly -1 switches to reading the
                         * length from the table, any other sum is the length itself.
                         */
                        private static final int mod_len = 70;

                        /**
                         * Added to x to turn it into a table index.
                         */
                        private static final int charCode = 2112063894;

                        /**
                         * Table of signed byte entries read by decodeString, both for lengths and
                         * for the step between neighbouring chars.
                         */
                        private static final byte[] byteArray = {};

                        private static short[] shortArray;

                        // Decodes an obfuscated string constant from a table of character deltas.
                        private static String decodeString(byte b, short s, int i, int x, int y) {
                            // Builds the key one char at a time: after the first char, each char
                            // is the previous one plus a value taken from the table, so the table
                            // holds differences rather than chars.
                            StringBuilder sb = new StringBuilder();
                            int length = i + mod_len;
                            // Only a sum of exactly -1 selects the table length, which is the
                            // entry at charCode + x plus mod_len, cut to a byte, so such a length
                            // lies between -128 and 127.
                            boolean fromTable = length == -1;
                            if (fromTable) {
                                if (byteArray != null) {
                                    length = (byte) (byteArray[charCode + x] + mod_len);
                                } else {
                                    length = (short) (shortArray[charCode + x] + mod_len);
                                }
                            }
                            // A length of zero or below returns an empty string without reading
                            // any further table entries.
                            if (length > 0) {
                                // j starts at the last step value and walks down: with a table
                                // length of 4 read at index 0, j starts at 0 + 4 - 2 + 1 = 3 and
                                // then goes to 2 and 1, so the entries after the length are used
                                // back to front.
                                int j = x + length - 2 + charCode + (fromTable ? 1 : 0);
                                // The first char comes straight from y + mod_pos, computed in int
                                // and cut to 16 bits; it needs no table entry.
                                char c = (char) (y + mod_pos);
                                sb.append(c);
                                for (int l = 1; l < length; ++l, --j) {
                                    if (byteArray != null) {
                                        // The cast binds before ^, so the step is (byte)(entry +
                                        // s) XOR b, sign-extended to int, and += cuts the sum back
                                        // to char; with entry 5, s 2 and b 1 the step is 7 ^ 1 =
                                        // 6.
                                        c += (byte) (byteArray[j] + s) ^ b;
                                    } else {
                                        c += (short) (shortArray[j] + s) ^ b;
                                    }
                                    sb.append(c);
                                }
                            }
                            return sb.toString();
                        }
                    }

                    /**
                     * A label and a boolean that starts false; the label key is written first.
                     */
                    public static final class ChannelLabel extends JsonConvertible {
                        @SuppressWarnings("CanBeFinal")
                        public boolean enabled;

                        @SuppressWarnings("CanBeFinal")
                        public String label = "";

                        @Override
                        public final Object toJSON() {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                // Keys come from the grid routine below with a char offset, the
                                // source text and the output length; the two keys use different
                                // offsets.
                                jsonObject.put(decodeString((byte) 97, "", 3).intern(), label);
                                jsonObject.put(decodeString((byte) 41, "", 6).intern(), enabled);
                                return jsonObject;
                            } catch (Throwable e) {
                                throw sneakyThrow(e);
                            }
                        }

                        // Decodes an obfuscated string constant with a Playfair-style digraph substitution.
                        private static String decodeString(byte b, String str, int length) {
                            // The source text must hold at least length chars, since every
                            // position up to length - 1 is read.
                            char[] chars = str != null ? str.toCharArray() : null;
                            char[] table = array;
                            // Grid size comes from this class's c, 3; it is passed to every
                            // PlayfairUtil call.
                            char size = c;
                            char[] rval = new char[length];

                            // An odd length handles the last char on its own, moving it down by b,
                            // and then works on the even part: length 7 puts index 6 here and
                            // leaves the pairs 0-1, 2-3 and 4-5.
                            if (length % 2 != 0) {
                                length--;
                                rval[length] = (char) (chars[length] - b);
                            }
                            if (length > 1) {
                                for (int i = 0; i < length; i += 2) {
                                    int idx = i + 1;
                                    char first = chars[i];
                                    char second = chars[idx];
                                    // A pair of equal chars bypasses the grid and both chars are
                                    // simply moved down by b.
                                    if (first == second) {
                                        rval[i] = (char) (first - b);
                                        rval[idx] = (char) (second - b);
                                    } else {
                                        int row1 = PlayfairUtil.rowOf(first, size);
                                        int col1 = PlayfairUtil.columnOf(first, size);
                                        int row2 = PlayfairUtil.rowOf(second, size);
                                        int col2 = PlayfairUtil.columnOf(second, size);
                                        // Same column: each char takes the table entry one row
                                        // further on in its own column, as PlayfairUtil.next gives
                                        // it; this test runs before the row test, so a pair
                                        // matching both takes this rule.
                                        if (col1 == col2) {
                                            int nextRow1 = PlayfairUtil.next(row1, size);
                                            int nextRow2 = PlayfairUtil.next(row2, size);
                                            rval[i] = table[PlayfairUtil.cellIndex(nextRow1, col1, size)];
                                            rval[idx] = table[PlayfairUtil.cellIndex(nextRow2, col2, size)];
                                        } else if (row1 == row2) {
                                            int nextCol1 = PlayfairUtil.next(col1, size);
                                            int nextCol2 = PlayfairUtil.next(col2, size);
                                            rval[i] = table[PlayfairUtil.cellIndex(row1, nextCol1, size)];
                                            rval[idx] = table[PlayfairUtil.cellIndex(row2, nextCol2, size)];
                                        } else {
                                            rval[i] = table[PlayfairUtil.cellIndex(row1, col2, size)];
                                            rval[idx] = table[PlayfairUtil.cellIndex(row2, col1, size)];
                                        }
                                    }
                                }
                            }
                            // The string has the original length, because rval was sized before
                            // the odd-length step reduced the counter.
                            return new String(rval);
                        }

                        /**
                         * Grid size for decodeString in this class.
                         */
                        private static final char c = 3;

                        /**
                         * Table indexed through PlayfairUtil.cellIndex; it must cover every cell
                         * index the grid routine can produce.
                         */
                        private static final char[] array = {};
                    }
                }

                /**
                 * Four int values, lower and start defaulting to -1 and upper and end to 0,
                 * written with keys from the key-stream routine below.
                 */
                public static final class ChannelRange extends JsonConvertible {
                    public int lower = -1;
                    public int upper = 0;
                    public int start = -1;
                    public int end = 0;

                    @Override
                    public final Object toJSON() {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // Each key comes from this class's one-argument routine, seeded with
                            // its own mod_key.
                            jsonObject.put(decodeString("").intern(), lower);
                            jsonObject.put(decodeString("").intern(), upper);
                            jsonObject.put(decodeString("").intern(), start);
                            jsonObject.put(decodeString("").intern(), end);
                            return jsonObject;
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    }

                    /**
                     * Seeds KeyExpander.expand and also weights each char position in
                     * decodeString.
                     */
                    private static long mod_key = 4916720698153780705L;

                    // Decodes an obfuscated string constant with a key-derived XOR stream.
                    private static String decodeString(String str) {
                        // Expands the text with mod_key through KeyExpander.expand, then uses the
                        // first four chars of the result as a repeating key for the rest.
                        char[] chars = str != null ? str.toCharArray() : null;
                        char[] data = KeyExpander.expand(mod_key, chars);
                        // From index 4 on, each char is XORed with one of the first four chars in
                        // turn and with (i - 4) * mod_key cut to 16 bits: at i = 4 only data[0]
                        // applies, at i = 5 data[1] and the low 16 bits of mod_key.
                        for (int i = 4; i < data.length; ++i) {
                            data[i] = (char) (data[i] ^ data[i % 4] ^ (i - 4) * mod_key);
                        }
                        // The first four chars are key material and are left out; the expanded
                        // array must hold at least four chars, or the negative count makes the
                        // constructor throw.
                        return new String(data, 4, data.length - 4);
                    }
                }
            }

            // A code and a name whose default values, like the keys, come from decodeString; both
            // defaults are built again for every new instance.
            public static final class CountrySettings extends JsonConvertible {
                /**
                 * These initialisers run during construction, so a failure in decodeString here
                 * shows up when a CountrySettings is created, and so when Operational and the
                 * whole tree are created, not when toJSON runs.
                 */
                public String code = decodeString(true, new int[]{}, "").intern();
                public String name = decodeString(true, new int[]{}, "").intern();

                @Override
                public final Object toJSON() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(decodeString(true, new int[]{}, "").intern(), code);
                        jsonObject.put(decodeString(true, new int[]{}, "").intern(), name);
                        return jsonObject;
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }

                private static final char[] array = {};

                // Decodes an obfuscated string constant from the keyspace using the given parameters.
                private static String decodeString(boolean reverse, int[] params, String str) {
                    // Unlike the other keyspace routines, this one catches everything itself and
                    // declares no checked exception, which lets the field initialisers above call
                    // it; the implicit constructor of this class could not declare
                    // UnsupportedEncodingException.
                    try {
                        byte[] flags = str != null ? str.getBytes("") : null;
                        int from = params[0];
                        int length = params[1];
                        int shift = params[2];
                        int rotation = params[3];
                        char[] keyspace = array;
                        char[] chars = new char[length];
                        System.arraycopy(keyspace, from, chars, 0, length);
                        char[] transformed;
                        if (flags != null) {
                            transformed = new char[length];
                            char start = 0;
                            for (int idx = 0; idx < length; ++idx) {
                                if (flags[idx] == 1) {
                                    transformed[idx] = (char) (((chars[idx] << 1) + 1) - start);
                                } else {
                                    transformed[idx] = (char) ((chars[idx] << 1) - start);
                                }
                                start = transformed[idx];
                            }
                        } else {
                            transformed = chars;
                        }
                        if (rotation > 0) {
                            char[] tmp = new char[length];
                            System.arraycopy(transformed, 0, tmp, 0, length);
                            int offset = length - rotation;
                            System.arraycopy(tmp, 0, transformed, offset, rotation);
                            System.arraycopy(tmp, rotation, transformed, 0, offset);
                        }
                        if (reverse) {
                            char[] tmp = new char[length];
                            for (int i = 0; i < length; ++i) {
                                tmp[i] = transformed[length - i - 1];
                            }
                            transformed = tmp;
                        }
                        if (shift > 0) {
                            for (int i = 0; i < length; ++i) {
                                transformed[i] -= params[2];
                            }
                        }
                        return new String(transformed);
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }
            }

            // A single switch, true by default, written as one boolean value.
            public static final class TimingConfig extends JsonConvertible {

                @SuppressWarnings("CanBeFinal")
                public boolean enabled = true;

                @Override
                public final Object toJSON() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Builds the key from six table chars starting at index 0, each also XORed
                        // with a nonzero mask.
                        jsonObject.put(decodeString(0, '\u36e4', 6).intern(), enabled);
                        return jsonObject;
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }

                /**
                 * Weights each position in decodeString; static and not final, so changing it
                 * changes every later key of this class.
                 */
                private static long mod_key = 8246743775343794447L;

                // Decodes an obfuscated string constant with a position-dependent XOR.
                private static String decodeString(int i, char mod_pos, int len) {
                    // The key has exactly len chars taken from array[i] onward, so i + len must
                    // not exceed the table size.
                    char[] data = new char[len];
                    for (int idx = 0; idx < len; ++idx) {
                        // Multiplication binds tighter than XOR, so this is array entry XOR
                        // (mod_key * idx) XOR mask, done in long and cut to 16 bits by the char
                        // cast.
                        data[idx] = (char) (array[i + idx] ^ mod_key * idx ^ mod_pos);
                    }
                    return new String(data);
                }

                /**
                 * Table read by decodeString above.
                 */
                private static final char[] array = {};
            }

            // A switch that defaults to true and a nested FormatConfig, written as a boolean and a
            // nested object.
            public static final class FormatSettings extends JsonConvertible {
                public boolean enabled = true;

                @SuppressWarnings("CanBeFinal")
                public FormatConfig config = new FormatConfig();

                @Override
                public final Object toJSON() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // The length term -43 plus mod_len 42 is -1, so the length is read from
                        // the table at charCode + x, index 0 for this key; the second key's x is 6
                        // higher, so its length sits at index 6.
                        jsonObject.put(decodeString((byte) 0, (short) 0,
                                -43, 1562138046,
                                1521427092).intern(), enabled);
                        jsonObject.put(decodeString((byte) 0, (short) 0,
                                -43, 1562138052,
                                1521427109).intern(), config.toJSON());
                        return jsonObject;
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }

                /**
                 * Added to y in int arithmetic to give the first char of each key.
                 */
                private static final int mod_pos = -1521427027;

                /**
                 * Added to the length term; a sum of exactly -1 means the length is read from the
                 * table.
                 */
                private static final int mod_len = 42;

                /**
                 * Added to x to turn it into a table index.
                 */
                private static final int charCode = -1562138046;

                /**
                 * Signed byte entries holding lengths and char-to-char steps.
                 */
                private static final byte[] byteArray = {};

                private static short[] shortArray;

                // Decodes an obfuscated string constant from a table of character deltas.
                private static String decodeString(byte b, short s, int i, int x, int y) {
                    // Same steps as ChannelReport's table routine: first char from y, then each
                    // char the previous one plus (byte)(entry + s) XOR b, with entries read back
                    // to front; the byteArray test is simply written the other way round.
                    StringBuilder sb = new StringBuilder();
                    int length = i + mod_len;
                    boolean fromTable = length == -1;
                    if (fromTable) {
                        if (byteArray != null) {
                            length = (byte) (byteArray[charCode + x] + mod_len);
                        } else {
                            length = (short) (shortArray[charCode + x] + mod_len);
                        }
                    }
                    // A length of zero or below yields an empty key.
                    if (length > 0) {
                        int j = x + length - 2 + charCode + (fromTable ? 1 : 0);
                        char c = (char) (y + mod_pos);
                        sb.append(c);
                        for (int l = 1; l < length; ++l, --j) {
                            if (byteArray == null) {
                                c += (short) (shortArray[j] + s) ^ b;
                            } else {
                                c += (byte) (byteArray[j] + s) ^ b;
                            }
                            sb.append(c);
                        }
                    }
                    return sb.toString();
                }

                /**
                 * Five values, a url, a count of 1, intervals of 240 and 1440, and a boolean set
                 * to false, written with keys from the reverse-lookup routine below.
                 */
                public static final class FormatConfig extends JsonConvertible {

                    @SuppressWarnings("CanBeFinal")
                    public String url = "";

                    @SuppressWarnings("CanBeFinal")
                    public int count = 1;

                    @SuppressWarnings("CanBeFinal")
                    public int minInterval = 240;

                    @SuppressWarnings("CanBeFinal")
                    public int interval = 1440;

                    @SuppressWarnings("CanBeFinal")
                    public boolean active = false;

                    @Override
                    public final Object toJSON() {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // Keys come from FormatConfig's reverse-lookup routine with offset
                            // 127, using this class's table and pad.
                            jsonObject.put(decodeString(null, 127, null, "").intern(), url);
                            jsonObject.put(decodeString(null, 127, null, "").intern(), count);
                            jsonObject.put(decodeString(null, 127, null, "").intern(), minInterval);
                            jsonObject.put(decodeString(null, 127, null, "").intern(), interval);
                            jsonObject.put(decodeString(null, 127, null, "").intern(), active);
                            return jsonObject;
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    }

                    /**
                     * A compile-time true, so the first branch of decodeString produces every key
                     * here.
                     */
                    private static final boolean b1 = true;

                    private static final boolean b2 = true;

                    /**
                     * Subtracted from each looked-up table entry; larger than the pad of
                     * FenronorDefaultConfig's routine, so the same table entry gives a different
                     * char here.
                     */
                    private static final int pad = 198;

                    /**
                     * Table indexed by byte value plus offset; with offset 127 it must reach at
                     * least index 254 for any byte value.
                     */
                    private static final char[] array = {};

                    // Decodes an obfuscated string constant by looking its characters up in reverse order.
                    private static String decodeString(String str, int offset, int[] codes, String str2) throws UnsupportedEncodingException {
                        // The charset name goes to getBytes(String), which throws
                        // UnsupportedEncodingException for a name the platform does not know.
                        byte[] bytes = str2 != null ? str2.getBytes("") : null;
                        char[] dataA = str != null ? str.toCharArray() : null;
                        char[] arr = array;
                        final int p = pad;
                        // Builds the key from the bytes of str2 read last to first, each byte plus
                        // offset used as a table index and pad taken off the entry.
                        if (b1) {
                            int length = bytes.length;
                            char[] trnsfrm = new char[length];
                            for (int i = 0; i < length; ++i) {
                                trnsfrm[i] = (char) (arr[bytes[length - 1 - i] + offset] - p);
                            }
                            return new String(trnsfrm);
                        }
                        if (b2) {
                            int length = dataA.length;
                            char[] shift = new char[length];
                            for (int i = 0; i < length; ++i) {
                                shift[i] = (char) (arr[dataA[length - 1 - i] - offset] - p);
                            }
                            return new String(shift);
                        }
                        int length = codes.length;
                        char[] result = new char[length];
                        for (int i = 0; i < length; ++i) {
                            result[i] = (char) (arr[codes[length - 1 - i] - offset] - p);
                        }
                        return new String(result);
                    }

                }
            }

            // Two switches that default to true and two nested objects, pair settings and bounds,
            // written in the order switch, pairs, switch, bounds.
            public static final class NotificationSettings extends JsonConvertible {
                public boolean enabled = true;

                @SuppressWarnings("CanBeFinal")
                public PairSettings pairSettings = new PairSettings();

                public boolean active = true;

                @SuppressWarnings("CanBeFinal")
                public Bounds bounds = new Bounds();

                @Override
                public final Object toJSON() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Keys come from NotificationSettings' key-stream routine seeded with its
                        // own mod_key.
                        jsonObject.put(decodeString("").intern(), enabled);
                        jsonObject.put(decodeString("").intern(), pairSettings.toJSON());
                        jsonObject.put(decodeString("").intern(), active);
                        jsonObject.put(decodeString("").intern(), bounds.toJSON());
                        return jsonObject;
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }

                /**
                 * Seeds KeyExpander.expand and weights each position in decodeString.
                 */
                private static long mod_key = -7505481000039598732L;

                // Decodes an obfuscated string constant with a key-derived XOR stream.
                private static String decodeString(String str) {
                    char[] chars = str != null ? str.toCharArray() : null;
                    // The first four chars of the expanded array serve as key material and are not
                    // part of the result.
                    char[] data = KeyExpander.expand(mod_key, chars);
                    for (int r = 4; r < data.length; ++r) {
                        // Each char from index 4 is XORed with data[r % 4] and with (r - 4) *
                        // mod_key, computed in long and cut to 16 bits.
                        data[r] = (char) (data[r] ^ data[r % 4] ^ (r - 4) * mod_key);
                    }
                    // Needs at least four expanded chars, or the negative count makes the
                    // constructor throw.
                    return new String(data, 4, data.length - 4);
                }

                /**
                 * Holds a report and a set of ids, each written as its own nested JSON value.
                 */
                public static final class PairSettings extends JsonConvertible {
                    @SuppressWarnings("CanBeFinal")
                    public PairReport report = new PairReport();

                    @SuppressWarnings("CanBeFinal")
                    public IdSet ids = new IdSet();

                    @Override
                    public final Object toJSON() {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // Both keys use PairSettings' keyspace routine; the first keeps the
                            // slice order, the second reverses it after rotation.
                            jsonObject.put(decodeString(false, new int[]{}, "").intern(), report.toJSON());
                            jsonObject.put(decodeString(true, new int[]{}, "").intern(), ids.toJSON());
                            return jsonObject;
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    }

                    // Decodes an obfuscated string constant from the keyspace using the given parameters.
                    private static String decodeString(boolean reverse, int[] params, String str) throws UnsupportedEncodingException {
                        // Same steps as the other keyspace routines: copy a slice, apply the
                        // running transform when there is text, rotate left, optionally reverse,
                        // then subtract the shift.
                        byte[] flags = str != null ? str.getBytes("") : null;
                        int from = params[0];
                        int length = params[1];
                        int shift = params[2];
                        int rotation = params[3];
                        char[] keyspace = array;
                        char[] chars = new char[length];
                        // The slice from params[0] of length params[1] must lie inside this
                        // class's array, or arraycopy throws.
                        System.arraycopy(keyspace, from, chars, 0, length);
                        char[] transformed;
                        if (flags != null) {
                            transformed = new char[length];
                            char start = 0;
                            for (int idx = 0; idx < length; ++idx) {
                                // Only a flag byte of exactly 1 adds the extra bit; any other byte
                                // counts as no bit.
                                if (flags[idx] == 1) {
                                    transformed[idx] = (char) (((chars[idx] << 1) + 1) - start);
                                } else {
                                    transformed[idx] = (char) ((chars[idx] << 1) - start);
                                }
                                start = transformed[idx];
                            }
                        } else {
                            transformed = chars;
                        }
                        if (rotation > 0) {
                            char[] tmp = new char[length];
                            System.arraycopy(transformed, 0, tmp, 0, length);
                            int offset = length - rotation;
                            System.arraycopy(tmp, 0, transformed, offset, rotation);
                            System.arraycopy(tmp, rotation, transformed, 0, offset);
                        }
                        if (reverse) {
                            char[] tmp = new char[length];
                            for (int i = 0; i < length; ++i) {
                                tmp[i] = transformed[length - i - 1];
                            }
                            transformed = tmp;
                        }
                        // A shift of zero or less leaves the chars unchanged.
                        if (shift > 0) {
                            for (int i = 0; i < length; ++i) {
                                transformed[i] -= params[2];
                            }
                        }
                        return new String(transformed);
                    }

                    /**
                     * Keyspace for PairSettings' routine; the nested PairReport declares its own
                     * int table of the same name, which hides this one inside PairReport.
                     */
                    private static final char[] array = {};

                    /**
                     * Five values with the same defaults as the other report classes, written with
                     * keys from a block routine that keeps 3, 9, 12, 8 and 6 chars.
                     */
                    public static final class PairReport extends JsonConvertible {
                        @SuppressWarnings("CanBeFinal")
                        public boolean active;

                        @SuppressWarnings("CanBeFinal")
                        public String url = "";

                        @SuppressWarnings("CanBeFinal")
                        public int count = 1;

                        @SuppressWarnings("CanBeFinal")
                        public int minInterval = 240;

                        @SuppressWarnings("CanBeFinal")
                        public int interval = 1440;

                        @Override
                        public final Object toJSON() {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                // Keys come from PairReport's own block routine and its int table.
                                jsonObject.put(decodeString(new int[]{}, 3).intern(), url);
                                jsonObject.put(decodeString(new int[]{}, 9).intern(), count);
                                jsonObject.put(decodeString(new int[]{}, 12).intern(), minInterval);
                                jsonObject.put(decodeString(new int[]{}, 8).intern(), interval);
                                jsonObject.put(decodeString(new int[]{}, 6).intern(), active);
                                return jsonObject;
                            } catch (Throwable e) {
                                throw sneakyThrow(e);
                            }
                        }

                        /**
                         * Key table cloned by decodeString on every call.
                         */
                        private static final int[] array = {};

                        // Decodes an obfuscated string constant block by block.
                        private static String decodeString(int[] data, int length) {
                            // Same block steps as the other block routines: two chars per int,
                            // four chars per scramble, first length chars kept; data must have an
                            // even length.
                            char[] block = new char[4];
                            char[] chars = new char[data.length << 1];
                            int[] key = array.clone();
                            for (int i = 0, j = 0; i < data.length; j += 4, i += 2) {
                                block[0] = (char) (data[i] >> 16);
                                block[1] = (char) data[i];
                                block[2] = (char) (data[i + 1] >> 16);
                                block[3] = (char) data[i + 1];
                                BlockScrambler.process(block, key, false);
                                chars[j] = block[0];
                                chars[j + 1] = block[1];
                                chars[j + 2] = block[2];
                                chars[j + 3] = block[3];
                            }
                            return new String(chars, 0, length);
                        }
                    }

                    /**
                     * A switch, a name and a set of integer ids; the ids are written as a JSON
                     * array of ints.
                     */
                    public static final class IdSet extends JsonConvertible {
                        public boolean enabled;

                        public String name = "";

                        public Set<Integer> ids = new HashSet<>();

                        @Override
                        public final Object toJSON() {
                            try {
                                JSONArray array = new JSONArray();
                                // Copies the ids in HashSet iteration order, which is unspecified,
                                // so the array order may differ from one set to another; a Set
                                // holds no duplicates, and a null element would throw
                                // NullPointerException at intValue.
                                Iterator<Integer> iterator = ids.iterator();
                                while (iterator.hasNext()) {
                                    array.put(iterator.next().intValue());
                                }
                                JSONObject jsonObject = new JSONObject();
                                // Keys come from IdSet's pair routine, which passes its four
                                // cipher chars in the order key1 to key4.
                                jsonObject.put(decodeString("").intern(), name);
                                jsonObject.put(decodeString("").intern(), array);
                                jsonObject.put(decodeString("").intern(), enabled);
                                return jsonObject;
                            } catch (Throwable e) {
                                throw sneakyThrow(e);
                            }
                        }

                        // Decodes an obfuscated string constant two characters at a time.
                        private static String decodeString(String str) {
                            // The text must have an even number of chars, since every step reads
                            // arr[idx + 1].
                            char[] arr = str != null ? str.toCharArray() : null;
                            char[] temp = new char[arr.length];
                            char[] pbuf = new char[2];
                            for (int idx = 0; idx < arr.length; idx += 2) {
                                pbuf[0] = arr[idx];
                                pbuf[1] = arr[idx + 1];
                                // Each two-char buffer is rewritten in place by decipher and
                                // copied back to the same positions.
                                DigraphCipher.decipher(pbuf, key1, key2, key3, key4);
                                temp[idx] = pbuf[0];
                                temp[idx + 1] = pbuf[1];
                            }
                            // The first deciphered char is the count of chars returned after it; a
                            // count past the end of the array makes the constructor throw.
                            return new String(temp, 1, temp[0]);
                        }

                        /**
                         * First of the four cipher chars passed to DigraphCipher.decipher;
                         * changing any of them or their order changes every key of this class.
                         */
                        private static final char key1 = 0xcb1f;

                        private static final char key2 = 0xf981;

                        private static final char key3 = 0x7af9;

                        private static final char key4 = 0x1dd5;
                    }
                }

                /**
                 * Four int values, lower and start defaulting to -1 and upper and end to 0,
                 * written with keys from the state-and-key stream routine below.
                 */
                public static final class Bounds extends JsonConvertible {
                    public int lower = -1;

                    public int upper = 0;

                    public int start = -1;

                    public int end = 0;

                    @Override
                    public final Object toJSON() {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // The first argument is added to key[2] before decoding; the upper and
                            // end keys pass 0, which leaves the key copy as given, while lower and
                            // start pass nonzero shifts.
                            jsonObject.put(decodeString(1279891912, '\0', "", "", "").intern(), lower);
                            jsonObject.put(decodeString(0, '\0', "", "", "").intern(), upper);
                            jsonObject.put(decodeString(1207556174, '\0', "", "", "").intern(), start);
                            jsonObject.put(decodeString(0, '\0', "", "", "").intern(), end);
                            return jsonObject;
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    }

                    /**
                     * A long XORed into every output char; only its low 16 bits survive the char
                     * cast.
                     */
                    private static final long pbuf = 6484343452019585187L;

                    /**
                     * Also XORed into every output char; static and not final, so any change to it
                     * alters every key built afterwards.
                     */
                    private static int intMask;

                    private static char charMask;

                    // Decodes an obfuscated string constant with a stream derived from a mixed state and key.
                    private static String decodeString(int keyShift, char seed, String stateText, String dataText, String keyText) {
                        // stateText must hold at least four chars, because state[(i + 3) % 4]
                        // reaches index 3, and keyText at least three, because key[2] is changed;
                        // a null stateText throws NullPointerException at the clone.
                        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
                        char[] data = dataText != null ? dataText.toCharArray() : null;
                        // state and key are changed below, so the routine works on its own copies
                        // of the arrays.
                        char[] state = (stateText != null ? stateText.toCharArray() : null).clone();
                        char[] key = keyChars.clone();
                        // The seed is XORed into the first state char once, before the loop.
                        state[0] = (char) (seed ^ state[0]);
                        // keyShift is cut to 16 bits by the char cast and added to key[2] with
                        // wraparound, once per call.
                        key[2] += (char) keyShift;
                        int length = data.length;
                        char[] result = new char[length];
                        for (int i = 0; i < length; ++i) {
                            // mix is called with the position before each char is read, so char i
                            // uses whatever state[(i + 3) % 4] holds after the mix for position i;
                            // the calls must stay in position order.
                            KeyMixer.mix(state, key, i);
                            // The state index cycles 3, 0, 1, 2 for i = 0, 1, 2, 3; because pbuf
                            // is a long, the XOR chain is done in 64 bits and then cut to char.
                            result[i] = (char) (data[i] ^ state[(i + 3) % 4] ^ pbuf ^ intMask ^ charMask);
                        }
                        return new String(result);
                    }
                }
            }

            // Nested options, a switch that defaults to true and a nested range, written in that
            // order.
            public static final class SyncSettings extends JsonConvertible {
                @SuppressWarnings("CanBeFinal")
                public SyncOptions options = new SyncOptions();

                public boolean enabled = true;

                @SuppressWarnings("CanBeFinal")
                public RangeSettings range = new RangeSettings();

                @Override
                public final Object toJSON() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // The three keys are consecutive slices of one table, 6 chars from 0, 6
                        // from 6 and 11 from 12, so the table needs at least 23 entries; only the
                        // middle key uses a nonzero mask.
                        jsonObject.put(decodeString(0, '\0', 6).intern(), options.toJSON());
                        jsonObject.put(decodeString(6, '\udacd', 6).intern(), enabled);
                        jsonObject.put(decodeString(12, '\0', 11).intern(), range.toJSON());
                        return jsonObject;
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }

                /**
                 * Weights each position in decodeString; static and not final, so changing it
                 * changes every later key of this class.
                 */
                private static long mod_key = -5282953333349972730L;

                // Decodes an obfuscated string constant with a position-dependent XOR.
                private static String decodeString(int offset, char mod_pos, int len) {
                    char[] data = new char[len];
                    for (int i = 0; i < len; ++i) {
                        // The parentheses do not change the order: the multiplication would bind
                        // before the XORs anyway, and the long result is cut to 16 bits.
                        data[i] = (char) (array[offset + i] ^ (i * mod_key) ^ mod_pos);
                    }
                    return new String(data);
                }

                /**
                 * Table shared by all three keys of SyncSettings.
                 */
                private static final char[] array = {};

                /**
                 * Holds details and a report; the JSON writes the report first, though details is
                 * declared first.
                 */
                public static final class SyncOptions extends JsonConvertible {
                    @SuppressWarnings("CanBeFinal")
                    public SyncDetails details = new SyncDetails();

                    @SuppressWarnings("CanBeFinal")
                    public SyncReport report = new SyncReport();


                    @Override
                    public final Object toJSON() {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // The length term -93 plus mod_len 92 is -1, so each length is read
                            // from the table at charCode + x, index 0 for the report key and 10
                            // for the details key; the XOR byte differs, 8 and 73.
                            jsonObject.put(decodeString((byte) 8, (short) 0, -93, 1789330947, -1847767988).intern(), report.toJSON());
                            jsonObject.put(decodeString((byte) 73, (short) 0, -93, 1789330957, -1847767978).intern(), details.toJSON());
                            return jsonObject;
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    }

                    /**
                     * Added to y in int arithmetic, with wraparound, to give the first char.
                     */
                    private static final int mod_pos = 1847768060;

                    /**
                     * Added to the length term; a sum of exactly -1 selects the table length.
                     */
                    private static final int mod_len = 92;

                    /**
                     * Added to x to turn it into a table index.
                     */
                    private static final int charCode = -1789330947;

                    /**
                     * Signed byte entries holding lengths and char-to-char steps for SyncOptions;
                     * the nested SyncDetails declares its own table of the same name.
                     */
                    private static final byte[] byteArray = {};

                    private static short[] shortArray;

                    // Decodes an obfuscated string constant from a table of character deltas.
                    private static String decodeString(byte b, short s, int i, int x, int y) {
                        // Same steps as the other table routines: first char from y, then each
                        // char the previous one plus (byte)(entry + s) XOR b, with entries read
                        // back to front.
                        StringBuilder strBuf = new StringBuilder();
                        int length = i + mod_len;
                        boolean fromTable = length == -1;
                        if (fromTable) {
                            if (byteArray != null) {
                                length = (byte) (byteArray[charCode + x] + mod_len);
                            } else {
                                length = (short) (shortArray[charCode + x] + mod_len);
                            }
                        }
                        // A length of zero or below gives an empty key.
                        if (length > 0) {
                            int j = x + length - 2 + charCode + (fromTable ? 1 : 0);
                            char c = (char) (y + mod_pos);
                            strBuf.append(c);
                            for (int l = 1; l < length; ++l, --j) {
                                if (byteArray == null) {
                                    c += (short) (shortArray[j] + s) ^ b;
                                } else {
                                    c += (byte) (byteArray[j] + s) ^ b;
                                }
                                strBuf.append(c);
                            }
                        }
                        return strBuf.toString();
                    }

                    /**
                     * A name and a switch that starts false, written with keys from SyncDetails'
                     * own table routine.
                     */
                    public static final class SyncDetails extends JsonConvertible {
                        @SuppressWarnings("CanBeFinal")
                        public String name = "";

                        public boolean enabled;


                        @Override
                        public final Object toJSON() {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                // Here the length term is not -1: -50 + 53 gives length 3
                                // directly, so the table is read only for steps, starting at j +
                                // charToDecrypt + 3 - 2 = 1 and going down to 0; the second key,
                                // -47 + 53, has length 6 and reads entries 6 down to 2.
                                jsonObject.put(decodeString((byte) 24,
                                        (short) -110, -50,
                                        -1802662156,
                                        -598867737).intern(), name);
                                jsonObject.put(decodeString((byte) 19,
                                        (short) -84, -47,
                                        -1802662154,
                                        -598867757).intern(), enabled);
                                return jsonObject;
                            } catch (Throwable e) {
                                throw sneakyThrow(e);
                            }
                        }

                        /**
                         * Added to the position argument to turn it into an index of this class's
                         * own table.
                         */
                        private static final int charToDecrypt = 1802662156;

                        /**
                         * Added to the start argument to give the first char of each key.
                         */
                        private static final int mod_pos = 598867822;

                        /**
                         * Added to the length term; unlike the other table routines, the calls
                         * here leave a positive length directly.
                         */
                        private static final int mod_len = 53;

                        // Decodes an obfuscated string constant from a table of character deltas.
                        private static String decodeString(byte b, short s, int i, int j, int k) {
                            // Uses SyncDetails' own byteArray and mShorts, declared below; they
                            // hide the tables of the same role in SyncOptions.
                            StringBuilder sBuilder = new StringBuilder();
                            int length = i + mod_len;
                            boolean fromTable = length == -1;
                            if (fromTable) {
                                if (byteArray != null) {
                                    length = (byte) (byteArray[charToDecrypt + j] + mod_len);
                                } else {
                                    length = (short) (mShorts[charToDecrypt + j] + mod_len);
                                }
                            }
                            if (length > 0) {
                                int m = j + length - 2 + charToDecrypt + (fromTable ? 1 : 0);
                                // The first char is k + mod_pos in int, with wraparound, then cut
                                // to 16 bits.
                                char c = (char) (k + mod_pos);
                                sBuilder.append(c);
                                for (int l = 1; l < length; ++l, --m) {
                                    if (byteArray == null) {
                                        c += (short) (mShorts[m] + s) ^ b;
                                    } else {
                                        // s is added to the entry before the byte cast and b is
                                        // XORed in after, so both change every step; with entry 5,
                                        // s 2 and b 1 the step is 7 ^ 1 = 6.
                                        c += (byte) (byteArray[m] + s) ^ b;
                                    }
                                    sBuilder.append(c);
                                }
                            }
                            return sBuilder.toString();
                        }

                        /**
                         * Signed byte entries read by this class's decodeString.
                         */
                        private static final byte[] byteArray = {};

                        private static short[] mShorts;
                    }

                    /**
                     * Five values, a url, a count of 1, intervals of 240 and 1440 and a boolean
                     * that starts false, written with keys from the key-stream routine below.
                     */
                    public static final class SyncReport extends JsonConvertible {
                        public boolean active;

                        public String url = "";

                        public int count = 1;

                        public int minInterval = 240;

                        public int interval = 1440;

                        @Override
                        public final Object toJSON() {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                // Each key comes from SyncReport's one-argument routine, seeded
                                // with x.
                                jsonObject.put(decodeString("").intern(), url);
                                jsonObject.put(decodeString("").intern(), count);
                                jsonObject.put(decodeString("").intern(), minInterval);
                                jsonObject.put(decodeString("").intern(), interval);
                                jsonObject.put(decodeString("").intern(), active);
                                return jsonObject;
                            } catch (Throwable e) {
                                throw sneakyThrow(e);
                            }
                        }

                        // Decodes an obfuscated string constant with a key-derived XOR stream.
                        private static String decodeString(String str) {
                            // A null text leaves temp null, and that null goes to
                            // KeyExpander.expand as it is.
                            char[] temp = null;
                            if (str != null) {
                                temp = str.toCharArray();
                            }
                            char[] data = KeyExpander.expand(x, temp);
                            for (int r = 4; r < data.length; ++r) {
                                // The right side is a long, and the compound ^= casts the result
                                // back to char, which matches the explicit cast in the other
                                // key-stream routines.
                                data[r] ^= data[(r % 4)] ^ ((r - 4) * x);
                            }
                            // The first four chars are key material and are dropped; fewer than
                            // four expanded chars make the constructor throw.
                            return new String(data, 4, data.length - 4);
                        }

                        /**
                         * Seed for KeyExpander.expand and weight for each position; static and not
                         * final.
                         */
                        private static long x = -5619652444042342321L;
                    }
                }

                /**
                 * Four int values with the same defaults as ChannelRange and Bounds, written with
                 * keys from the pair routine below.
                 */
                public static final class RangeSettings extends JsonConvertible {
                    public int lower = -1;
                    public int upper = 0;
                    public int start = -1;
                    public int end = 0;

                    @Override
                    public final Object toJSON() {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // Keys come from RangeSettings' own pair routine and cipher chars.
                            jsonObject.put(decodeString("").intern(), lower);
                            jsonObject.put(decodeString("").intern(), upper);
                            jsonObject.put(decodeString("").intern(), start);
                            jsonObject.put(decodeString("").intern(), end);
                            return jsonObject;
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    }

                    /**
                     * One of the four cipher chars; decodeString passes them in the order c2, c,
                     * c3, c1, unlike SensorSettings.
                     */
                    private static final char c = 0xe502;

                    private static final char c1 = 0xbd5f;

                    private static final char c2 = 0x84c7;

                    private static final char c3 = 0x5b0e;

                    // Decodes an obfuscated string constant two characters at a time.
                    private static String decodeString(String str) {
                        // The text must have an even number of chars, since each step reads
                        // chars[i + 1].
                        char[] chars = str != null ? str.toCharArray() : null;
                        char[] result = new char[chars.length];
                        char[] pair = new char[2];
                        for (int i = 0; i < chars.length; i += 2) {
                            pair[0] = chars[i];
                            pair[1] = chars[i + 1];
                            // The pair buffer is rewritten in place and copied back to the same
                            // two positions.
                            DigraphCipher.decipher(pair, c2, c, c3, c1);
                            result[i] = pair[0];
                            result[i + 1] = pair[1];
                        }
                        // The first deciphered char is the count of chars returned after it.
                        return new String(result, 1, result[0]);
                    }
                }
            }

            // A switch that starts false and a private report reached through getReport, written
            // as a boolean and a nested object.
            public static class UserSchedule extends JsonConvertible {
                public boolean enabled = false;
                private Report report = new Report();

                /**
                 * Returns the live report, so changes to it show in later JSON.
                 */
                public Report getReport() {
                    return report;
                }

                @Override
                public Object toJSON() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Keys come from the grid routine with offsets 122 and 52; both lengths
                        // are 6, even, so no char is handled on its own.
                        jsonObject.put(decodeString((byte) 122, "", 6).intern(), enabled);
                        jsonObject.put(decodeString((byte) 52, "", 6).intern(), report.toJSON());
                        return jsonObject;
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }

                /**
                 * Table indexed through PlayfairUtil.cellIndex for this class's grid.
                 */
                private static final char[] alphabet = {};

                /**
                 * Grid size passed to every PlayfairUtil call; ChannelLabel's routine uses 3
                 * instead.
                 */
                private static final char gridSize = 4;

                // Decodes an obfuscated string constant with a Playfair-style digraph substitution.
                private static String decodeString(byte b, String str, int length) {
                    // Same steps as ChannelLabel's grid routine, with this class's alphabet and
                    // grid size 4.
                    char[] chars = str != null ? str.toCharArray() : null;
                    char[] table = alphabet;
                    char size = gridSize;
                    char[] result = new char[length];
                    // An odd length would move the last char down by b on its own and leave the
                    // even part to the pair loop.
                    if (length % 2 != 0) {
                        length--;
                        result[length] = (char) (chars[length] - b);
                    }
                    if (length > 1) {
                        for (int i = 0; i < length; i += 2) {
                            int idx = i + 1;
                            char first = chars[i];
                            char second = chars[idx];
                            // Equal chars skip the grid and are both moved down by b.
                            if (first == second) {
                                result[i] = (char) (first - b);
                                result[idx] = (char) (second - b);
                            } else {
                                int row1 = PlayfairUtil.rowOf(first, size);
                                int col1 = PlayfairUtil.columnOf(first, size);
                                int row2 = PlayfairUtil.rowOf(second, size);
                                int col2 = PlayfairUtil.columnOf(second, size);
                                // Same column: each char takes the entry one row further on; this
                                // test comes before the row test.
                                if (col1 == col2) {
                                    int nextRow1 = PlayfairUtil.next(row1, size);
                                    int nextRow2 = PlayfairUtil.next(row2, size);
                                    result[i] = table[PlayfairUtil.cellIndex(nextRow1, col1, size)];
                                    result[idx] = table[PlayfairUtil.cellIndex(nextRow2, col2, size)];
                                } else if (row1 == row2) {
                                    int nextCol1 = PlayfairUtil.next(col1, size);
                                    int nextCol2 = PlayfairUtil.next(col2, size);
                                    result[i] = table[PlayfairUtil.cellIndex(row1, nextCol1, size)];
                                    result[idx] = table[PlayfairUtil.cellIndex(row2, nextCol2, size)];
                                } else {
                                    result[i] = table[PlayfairUtil.cellIndex(row1, col2, size)];
                                    result[idx] = table[PlayfairUtil.cellIndex(row2, col1, size)];
                                }
                            }
                        }
                    }
                    return new String(result);
                }

                /**
                 * Five values with getters for interval, url and active; count and minInterval are
                 * public fields without getters.
                 */
                public static class Report extends JsonConvertible {
                    public String url = "";
                    public int count = 1;
                    public int minInterval = 240;
                    public int interval = 1440;
                    public boolean active = false;

                    public int getInterval() {
                        return interval;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public boolean isActive() {
                        return active;
                    }

                    @Override
                    public Object toJSON() {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // The count key keeps the slice order while the others reverse it; the
                            // active key passes null text, so its slice skips the running
                            // transform.
                            jsonObject.put(decodeString(true, new int[]{}, "").intern(), url);
                            jsonObject.put(decodeString(false, new int[]{}, "").intern(), count);
                            jsonObject.put(decodeString(true, new int[]{}, "").intern(), minInterval);
                            jsonObject.put(decodeString(true, new int[]{}, "").intern(), interval);
                            jsonObject.put(decodeString(true, new int[]{}, null).intern(), active);
                            return jsonObject;
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    }

                    /**
                     * Keyspace for this report's routine; inside Report it hides UserSchedule's
                     * alphabet only by a different name, not by the same one.
                     */
                    private static final char[] array = {};

                    // Decodes an obfuscated string constant from the keyspace using the given parameters.
                    private static String decodeString(boolean reverse, int[] params, String str) throws UnsupportedEncodingException {
                        // Same keyspace steps: copy a slice, running transform when there is text,
                        // rotate left, optionally reverse, subtract a positive shift.
                        byte[] flags = str != null ? str.getBytes("") : null;
                        int from = params[0];
                        int length = params[1];
                        int shift = params[2];
                        int rotation = params[3];
                        char[] keyspace = array;
                        char[] chars = new char[length];
                        System.arraycopy(keyspace, from, chars, 0, length);
                        char[] transformed;
                        if (flags != null) {
                            transformed = new char[length];
                            char start = 0;
                            for (int idx = 0; idx < length; ++idx) {
                                // Only a flag byte of exactly 1 adds the extra bit.
                                if (flags[idx] == 1) {
                                    transformed[idx] = (char) (((chars[idx] << 1) + 1) - start);
                                } else {
                                    transformed[idx] = (char) ((chars[idx] << 1) - start);
                                }
                                start = transformed[idx];
                            }
                        } else {
                            transformed = chars;
                        }
                        if (rotation > 0) {
                            char[] tmp = new char[length];
                            System.arraycopy(transformed, 0, tmp, 0, length);
                            int offset = length - rotation;
                            System.arraycopy(tmp, 0, transformed, offset, rotation);
                            System.arraycopy(tmp, rotation, transformed, 0, offset);
                        }
                        if (reverse) {
                            char[] tmp = new char[length];
                            for (int i = 0; i < length; ++i) {
                                tmp[i] = transformed[length - i - 1];
                            }
                            transformed = tmp;
                        }
                        // A shift of zero or less leaves the chars as they are.
                        if (shift > 0) {
                            for (int i = 0; i < length; ++i) {
                                transformed[i] -= params[2];
                            }
                        }
                        return new String(transformed);
                    }
                }
            }

            // A switch that starts false, a private report and a private set of profile names,
            // each reached through a getter.
            public static class UserProfile extends JsonConvertible {
                public boolean enabled = false;
                private Report report = new Report();
                private Set<String> activeProfiles = new HashSet<>();

                /**
                 * Returns the live set, so callers add or remove profiles directly and the next
                 * toJSON sees the change.
                 */
                public Set<String> getActiveProfiles() {
                    return activeProfiles;
                }

                /**
                 * Returns the live report rather than a copy.
                 */
                public Report getReport() {
                    return report;
                }

                @Override
                public Object toJSON() {
                    try {
                        // Copies the profile names in HashSet iteration order, which is
                        // unspecified, so their order in the array may differ from set to set.
                        JSONArray array = new JSONArray();
                        Iterator<String> iterator = activeProfiles.iterator();
                        while (iterator.hasNext()) {
                            array.put(iterator.next());
                        }
                        JSONObject jsonObject = new JSONObject();
                        // The switch key is reversed; the report and profile keys keep their slice
                        // order.
                        jsonObject.put(decodeString(true, new int[]{}, "").intern(), enabled);
                        jsonObject.put(decodeString(false, new int[]{}, "").intern(), report.toJSON());
                        jsonObject.put(decodeString(false, new int[]{}, "").intern(), array);
                        return jsonObject;
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }

                /**
                 * Keyspace for UserProfile's routine; the nested Report uses its own table named
                 * array.
                 */
                private static final char[] alphabet = {};

                // Decodes an obfuscated string constant from the keyspace using the given parameters.
                private static String decodeString(boolean reverse, int[] params, String str) throws UnsupportedEncodingException {
                    // Same keyspace steps as the other routines; params must hold four entries and
                    // the slice must lie inside alphabet.
                    byte[] flags = str != null ? str.getBytes("") : null;
                    int from = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] keyspace = alphabet;
                    char[] chars = new char[length];
                    System.arraycopy(keyspace, from, chars, 0, length);
                    char[] transformed;
                    if (flags != null) {
                        transformed = new char[length];
                        char start = 0;
                        for (int idx = 0; idx < length; ++idx) {
                            // Only a flag byte of exactly 1 adds the extra bit; the running value
                            // start carries each output into the next.
                            if (flags[idx] == 1) {
                                transformed[idx] = (char) (((chars[idx] << 1) + 1) - start);
                            } else {
                                transformed[idx] = (char) ((chars[idx] << 1) - start);
                            }
                            start = transformed[idx];
                        }
                    } else {
                        transformed = chars;
                    }
                    if (rotation > 0) {
                        char[] tmp = new char[length];
                        System.arraycopy(transformed, 0, tmp, 0, length);
                        int offset = length - rotation;
                        System.arraycopy(tmp, 0, transformed, offset, rotation);
                        System.arraycopy(tmp, rotation, transformed, 0, offset);
                    }
                    if (reverse) {
                        char[] tmp = new char[length];
                        for (int i = 0; i < length; ++i) {
                            tmp[i] = transformed[length - i - 1];
                        }
                        transformed = tmp;
                    }
                    // A shift of zero or less leaves the chars as they are.
                    if (shift > 0) {
                        for (int i = 0; i < length; ++i) {
                            transformed[i] -= params[2];
                        }
                    }
                    return new String(transformed);
                }

                /**
                 * Same five values and getters as UserSchedule's report, but every key here is
                 * built with reversal and with text.
                 */
                public static class Report extends JsonConvertible {
                    public String url = "";
                    public int count = 1;
                    public int minInterval = 240;
                    public int interval = 1440;
                    public boolean active = false;

                    public int getInterval() {
                        return interval;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public boolean isActive() {
                        return active;
                    }

                    @Override
                    public Object toJSON() {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // Keys come from this Report's own keyspace routine and table.
                            jsonObject.put(decodeString(true, new int[]{}, "").intern(), url);
                            jsonObject.put(decodeString(true, new int[]{}, "").intern(), count);
                            jsonObject.put(decodeString(true, new int[]{}, "").intern(), minInterval);
                            jsonObject.put(decodeString(true, new int[]{}, "").intern(), interval);
                            jsonObject.put(decodeString(true, new int[]{}, "").intern(), active);
                            return jsonObject;
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    }

                    /**
                     * Keyspace read only by this Report's routine.
                     */
                    private static final char[] array = {};

                    // Decodes an obfuscated string constant from the keyspace using the given parameters.
                    private static String decodeString(boolean reverse, int[] params, String str) throws UnsupportedEncodingException {
                        // Same keyspace steps: slice, running transform, left rotation, reversal,
                        // then subtraction of a positive shift.
                        byte[] flags = str != null ? str.getBytes("") : null;
                        int from = params[0];
                        int length = params[1];
                        int shift = params[2];
                        int rotation = params[3];
                        char[] keyspace = array;
                        char[] chars = new char[length];
                        System.arraycopy(keyspace, from, chars, 0, length);
                        char[] transformed;
                        if (flags != null) {
                            transformed = new char[length];
                            char start = 0;
                            for (int idx = 0; idx < length; ++idx) {
                                if (flags[idx] == 1) {
                                    transformed[idx] = (char) (((chars[idx] << 1) + 1) - start);
                                } else {
                                    transformed[idx] = (char) ((chars[idx] << 1) - start);
                                }
                                start = transformed[idx];
                            }
                        } else {
                            transformed = chars;
                        }
                        if (rotation > 0) {
                            char[] tmp = new char[length];
                            System.arraycopy(transformed, 0, tmp, 0, length);
                            int offset = length - rotation;
                            System.arraycopy(tmp, 0, transformed, offset, rotation);
                            System.arraycopy(tmp, rotation, transformed, 0, offset);
                        }
                        if (reverse) {
                            char[] tmp = new char[length];
                            for (int i = 0; i < length; ++i) {
                                tmp[i] = transformed[length - i - 1];
                            }
                            transformed = tmp;
                        }
                        if (shift > 0) {
                            for (int i = 0; i < length; ++i) {
                                transformed[i] -= params[2];
                            }
                        }
                        return new String(transformed);
                    }
                }
            }
        }

        // Two string values whose defaults come from the shift routine at construction, and a
        // retry count of 0, written as three keys.
        @SuppressWarnings("CanBeFinal")
        public static final class DisplayConfig extends JsonConvertible {
            /**
             * Instance initialisers run for each new DisplayConfig, so the routine runs twice per
             * instance; it declares no checked exception, which lets it be called here.
             */
            public String ttsKey = decodeString(6, 16, 74,
                    "", true).intern();

            public int retryCount = 0;

            public String fallbackKey = decodeString(20, 24, 121,
                    "",
                    true).intern();

            @Override
            public final Object toJSON() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Keys come from the same shift-rotate-reverse routine: rotation, length,
                    // shift, text and whether to reverse.
                    jsonObject.put(decodeString(3, 7, 131, "", false).intern(), ttsKey);
                    jsonObject.put(decodeString(2, 5, 124, "", true).intern(), retryCount);
                    jsonObject.put(decodeString(3, 7, 128, "", false).intern(), fallbackKey);
                    return jsonObject;
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            /**
             * The constant taken off every char after the shift; with the shifts 74 to 131 used in
             * this class the net move is 49 to 106.
             */
            private static final int charToDecrypt = 25;

            // Decodes an obfuscated string constant by shifting, rotating and optionally reversing it.
            private static String decodeString(int i, int k, int j, String str, boolean z) {
                // i is the rotation, k the length, j the shift and z whether to reverse; the text
                // must hold at least k chars.
                char[] chars = str != null ? str.toCharArray() : null;
                char[] c = new char[k];
                for (int index = 0; index < k; ++index) {
                    // The addition is done in int and cut to char, and the subtraction on the next
                    // line wraps within the char range.
                    c[index] = (char) (chars[index] + j);
                    c[index] -= charToDecrypt;
                }
                // Left rotation by i places: for k 5 and i 2, offset is 3, the first two chars
                // move to positions 3 and 4 and the rest to 0 to 2.
                if (i > 0) {
                    char[] tmp = new char[k];
                    System.arraycopy(c, 0, tmp, 0, k);
                    int offset = k - i;
                    System.arraycopy(tmp, 0, c, offset, i);
                    System.arraycopy(tmp, i, c, 0, offset);
                }
                char[] cArr;
                // Reversal runs after the rotation, so the two steps cannot be swapped without
                // changing the key.
                if (z) {
                    cArr = new char[k];
                    for (int idx = 0; idx < k; ++idx) {
                        cArr[idx] = c[k - idx - 1];
                    }
                } else {
                    cArr = c;
                }
                return new String(cArr);
            }
        }
    }
}
