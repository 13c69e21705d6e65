/*
 * A two-argument function that applies an integer pair to a recycler view. Kind 0 calls o0 with
 * both values and false and returns Unit; any other kind returns whatever static t0 gives for the
 * view and the pair.
 */
package unnamed;

import com.google.android.apps.gmm.base.components.gmmrecyclerview.GmmRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecyclerViewInvoker implements Function2 {
    public final int kind;
    public final GmmRecyclerView recyclerView;

    public RecyclerViewInvoker(GmmRecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        GmmRecyclerView view = this.recyclerView;
        int kind = this.kind;
        // Both arguments must be Integers, or the casts throw ClassCastException; a null second
        // argument throws NullPointerException on unboxing.
        int secondValue = (Integer)second;
        Integer firstValue = (Integer)first;
        switch (kind) {
            case 0:
                int firstInt = firstValue;
                com.google.android.libraries.navigation.internal.acf.j unusedField = GmmRecyclerView.k2;
                view.o0(firstInt, secondValue, false);
                return Unit.INSTANCE;
            default:
                return GmmRecyclerView.t0(view, firstValue, secondValue);
        }
    }
}
