/*
 * Task that, when run, stores Maybe.b(value) in the holder's result field. The kind given to the
 * constructor selects a switch branch, but both branches make the same assignment, so every kind
 * value behaves alike.
 */
package unnamed;

import io.reactivex.Maybe;

public final class MaybeAssignTask implements Task2 {
    public final int kind;
    public final MaybeHolder holder;
    public final MaybeSource value;

    public MaybeAssignTask(MaybeHolder holder, MaybeSource value, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final void run() {
        final MaybeHolder holder;
        final MaybeSource value;
        switch (kind) {
            case 0: {
                holder = this.holder;
                value = this.value;
                holder.result = Maybe.b(value);
                break;
            }
            default: {
                holder = this.holder;
                value = this.value;
                holder.result = Maybe.b(value);
            }
        }
    }
}
