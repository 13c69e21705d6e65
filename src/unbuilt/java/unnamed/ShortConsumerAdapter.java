/*
 * Forwards a short to the target. Kind 0 widens it to int for an IntConsumer, and any other kind
 * boxes it for a Consumer<Short>.
 */
package unnamed;

import java.util.function.Consumer;
import java.util.function.IntConsumer;

public final class ShortConsumerAdapter implements ShortConsumer
{
    public final int kind;
    public final Object target;

    public ShortConsumerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept2(short value) {
        switch (kind) {
            case 0:
                ((IntConsumer) target).accept(value);
                return;
            default:
                // Boxing keeps the sign, so -5 arrives as Short -5.
                Short boxed = (short) value;
                ((Consumer<Short>) target).accept(boxed);
                return;
        }
    }
}
