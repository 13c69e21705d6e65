/*
 * Stores a double together with the text it was formatted to, and sets the numeric value by
 * parsing that text back, so toString and doubleValue match. Only doubleValue and toString yield
 * values; the other Number conversions throw. decodeString builds the format pattern and the error
 * messages.
 */
package com.fenronor.jedai.core.common;

import com.fenronor.jedai.core.internal.BlockScrambler;

import java.util.Locale;

public final class PrecDouble extends Number {
    private static int decodeIndex = 0;
    private static int decodeStep = 1;
    private static int[] keyTable = {};
    private final String mStringValue;
    private final double mValue;

    // Decodes an obfuscated string constant in blocks of four chars.
    private static String decodeString(int[] data, int length) {
        int next = decodeIndex + 9;
        decodeStep = next % 128;
        int parity = next % 2;
        char[] quad = new char[4];
        // Each int holds two chars, its high and low 16 bits, so out is twice data's length. Ints
        // are read in pairs, giving four chars per scramble call, and the result is cut to length.
        char[] out = new char[(data.length << 1)];
        // Each call starts from a fresh copy of keyTable.
        int[] keyCopy = (int[]) keyTable.clone();
        int index = 0;
        while ((index < data.length ? 0 : 1) != 1) {
            quad[0] = (char) (data[index] >> 16);
            quad[1] = (char) data[index];
            int index2 = index + 1;
            quad[2] = (char) (data[index2] >> 16);
            quad[3] = (char) data[index2];
            BlockScrambler.scramble(quad, keyCopy, false);
            int outIndex = index << 1;
            out[outIndex] = quad[0];
            out[outIndex + 1] = quad[1];
            out[outIndex + 2] = quad[2];
            out[outIndex + 3] = quad[3];
            index += 2;
            int next2 = decodeStep + 51;
            decodeIndex = next2 % 128;
            int parity2 = next2 % 2;
        }
        return new String(out, 0, length);
    }

    public PrecDouble(double value, int decimals) {
        // decimals is clamped to -1..8. -1 keeps the String.valueOf text, 0 truncates, and 1..8 is
        // placed into the format pattern.
        if (decimals < -1) {
            decimals = -1;
        } else if (decimals > 8) {
            decimals = 8;
        }
        // NaN and infinities skip formatting and keep their value unchanged.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            this.mValue = value;
            this.mStringValue = String.valueOf(value);
            return;
        }
        if (decimals < 0) {
            this.mStringValue = String.valueOf(value);
        } else if (decimals == 0) {
            // The long cast drops the fraction toward zero, so 2.7 and -2.7 give "2" and "-2".
            // Values beyond the long range clamp to Long.MAX_VALUE or Long.MIN_VALUE.
            this.mStringValue = String.valueOf((long) value);
        } else {
            this.mStringValue = String.format(Locale.ENGLISH, decodeString(new int[0], 2).intern() + decimals + decodeString(new int[0], 1).intern(), Double.valueOf(value));
        }
        // Parsing the text back makes mValue the formatted value: with decimals 0, an input of 2.7
        // gives mValue 2.0.
        this.mValue = Double.valueOf(this.mStringValue).doubleValue();
    }

    @Override
    public final String toString() {
        int step = decodeIndex + 97;
        decodeStep = step % 128;
        int i = step % 2;
        String str = this.mStringValue;
        int step2 = decodeIndex + 11;
        decodeStep = step2 % 128;
        int i2 = step2 % 2;
        return str;
    }

    @Override
    public final double doubleValue() {
        double d;
        int step = decodeStep + 59;
        decodeIndex = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            d = this.mValue;
            int length = ((Object[]) null).length;
        } else {
            d = this.mValue;
        }
        return d;
    }

    @Override
    public final float floatValue() {
        // Like intValue and longValue, refuses conversion with a NumberFormatException; callers
        // must use doubleValue.
        throw new NumberFormatException(decodeString(new int[0], 29).intern());
    }

    @Override
    public final int intValue() {
        throw new NumberFormatException(decodeString(new int[0], 27).intern());
    }

    @Override
    public final long longValue() {
        throw new NumberFormatException(decodeString(new int[0], 28).intern());
    }
}
