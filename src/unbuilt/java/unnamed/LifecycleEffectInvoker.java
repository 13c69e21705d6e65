/*
 * Two-argument function that takes a Composer and an Integer and passes them on, with its four
 * stored values, to LifecycleEffectKt. The variant fixed at construction picks which of two
 * functions gets the call.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffectInvoker implements Function2 {
    public final int variant;
    public final Function1 factory;
    public final int lastInstruction;
    public final LifecycleOwner lifecycleOwner;
    public final int mask;

    /**
     * Argument order differs from field order: i becomes mask, i2 becomes lastInstruction and i3
     * becomes variant.
     */
    public LifecycleEffectInvoker(LifecycleOwner lifecycleOwner, Function1 function1, int i, int i2, int i3) {
        this.variant = i3;
        this.lifecycleOwner = lifecycleOwner;
        this.factory = function1;
        this.mask = i;
        this.lastInstruction = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 calls o and any other variant calls n. Both receive the stored owner, factory,
        // mask and lastInstruction first, then the Composer and the unboxed second argument.
        switch (this.variant) {
            case 0:
                Composer preview = (Composer) obj;
                // obj2 must be a non-null Integer, since unboxing null throws
                // NullPointerException.
                int lastInstruction = ((Integer) obj2).intValue();
                LifecycleOwner lifecycleOwner = this.lifecycleOwner;
                Function1 factory = this.factory;
                int i = this.mask;
                int i2 = this.lastInstruction;
                return LifecycleEffectKt.o(lifecycleOwner, factory, i, i2, preview, lastInstruction);
            default:
                Composer preview2 = (Composer) obj;
                int lastInstruction2 = ((Integer) obj2).intValue();
                LifecycleOwner lifecycleOwner2 = this.lifecycleOwner;
                Function1 factory2 = this.factory;
                int i3 = this.mask;
                int i4 = this.lastInstruction;
                return LifecycleEffectKt.n(lifecycleOwner2, factory2, i3, i4, preview2, lastInstruction2);
        }
    }
}
