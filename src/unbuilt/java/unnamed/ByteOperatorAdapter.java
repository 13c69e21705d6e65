/*
 * Adapts a UnaryOperator on Byte values for both object and int use; each call passes the delegate
 * a byte and returns its Byte result, which applyAsInt sign-extends to int.
 */
package unnamed;

import java.util.function.IntUnaryOperator;
import java.util.function.UnaryOperator;

public final class ByteOperatorAdapter implements UnaryOperator, IntUnaryOperator {
    public final UnaryOperator delegate;

    public ByteOperatorAdapter(UnaryOperator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(final Object o) {
        return ((Byte) this.delegate.apply((byte)((byte)o))).byteValue();
    }

    @Override
    public final int applyAsInt(final int n) {
        return ((Byte) this.delegate.apply(ActionHelper.toByte(n))).byteValue();
    }
}
