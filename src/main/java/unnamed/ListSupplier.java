/*
 * Function that returns the list it was given each time it is invoked; the kind code selects a
 * branch, but every branch returns that same list.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ListSupplier implements Function0 {
    public final int kind;
    public final ArrayList list;

    public ListSupplier(ArrayList arrayList, int kind) {
        this.kind = kind;
        this.list = arrayList;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return list;
            case 1:
                return list;
            default:
                return list;
        }
    }
}
