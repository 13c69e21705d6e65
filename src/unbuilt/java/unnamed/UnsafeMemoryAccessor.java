/*
 * Unsafe-backed accessor for bytes, booleans, floats and doubles at an offset within a target
 * object. Byte access picks a big- or little-endian helper according to
 * UnsafeMemory.IS_BIG_ENDIAN. Floats and doubles reuse the int and long accessors.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessorBase {
    public final int kind;

    public UnsafeMemoryAccessor(Unsafe unsafe, int kind) {
        super(unsafe);
        this.kind = kind;
    }

    /**
     * Getters take (offset, target) while setters take (target, offset), so callers must keep each
     * order.
     */
    @Override
    public final byte getByte(long offset, Object target) {
        if (UnsafeMemory.IS_BIG_ENDIAN) {
            return UnsafeMemory.getByteBigEndian(offset, target);
        }
        return UnsafeMemory.getByteLittleEndian(offset, target);
    }

    @Override
    public final void putByte(Object target, long offset, byte b) {
        if (UnsafeMemory.IS_BIG_ENDIAN) {
            UnsafeMemory.putByteBigEndian(target, offset, b);
        } else {
            UnsafeMemory.putByteLittleEndian(target, offset, b);
        }
    }

    /**
     * Any non-zero byte reads as true, and writes store exactly 1 or 0.
     */
    @Override
    public final boolean getBoolean(long offset, Object target) {
        if (UnsafeMemory.IS_BIG_ENDIAN) {
            return UnsafeMemory.getByteBigEndian(offset, target) != 0;
        }
        return UnsafeMemory.getByteLittleEndian(offset, target) != 0;
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean z) {
        if (UnsafeMemory.IS_BIG_ENDIAN) {
            UnsafeMemory.putByteBigEndian(target, offset, z ? (byte) 1 : (byte) 0);
        } else {
            UnsafeMemory.putByteLittleEndian(target, offset, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final float getFloat(long offset, Object target) {
        return Float.intBitsToFloat(getInt(offset, target));
    }

    @Override
    public final void putFloat(Object target, long offset, float f) {
        // floatToIntBits collapses every NaN to one canonical bit pattern before it is written;
        // doubleToLongBits does the same in putDouble.
        putInt(target, offset, Float.floatToIntBits(f));
    }

    @Override
    public final double getDouble(long offset, Object target) {
        return Double.longBitsToDouble(getLong(offset, target));
    }

    @Override
    public final void putDouble(Object target, long offset, double d) {
        putLong(target, offset, Double.doubleToLongBits(d));
    }

    @Override
    public final boolean supportsBufferAccess() {
        // Reports that this accessor offers no buffer access.
        return false;
    }
}
