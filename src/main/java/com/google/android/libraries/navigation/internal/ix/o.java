package com.google.android.libraries.navigation.internal.ix;

import java.nio.ByteBuffer;

public final class o {
    // Reads an unsigned big-endian 16-bit value.
    public static int a(ByteBuffer buffer) {
        int high = buffer.get() & 255;
        // For bytes 0x12, 0x34 this gives 0x1234 = 4660. Masking keeps the result in 0..65535. The
        // buffer advances two bytes and throws BufferUnderflowException if fewer remain.
        return (buffer.get() & 255) | (high << 8);
    }
}
