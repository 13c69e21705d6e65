/*
 * Iterates over exactly one int in both directions. state 0 means the cursor is before the value,
 * and state 1 means it is after it.
 */
package unnamed;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.function.IntConsumer;

public final class SingleIntIterator implements ReversibleIntIterator {

    public SingleIntIterator(int value){
        this.value = value;
    }
    public final int value;
    public byte state;

    @Override
    public final boolean hasNext() {
        return state == 0;
    }

    @Override
    public final boolean hasPrevious() {
        return state == 1;
    }

    @Override
    public final int nextIndex() {
        // The next index equals the state, so previousIndex gives -1 before the value and 0 after
        // it.
        return state;
    }

    @Override
    public final int nextInt() {
        if (!hasNext())
            throw new NoSuchElementException();

        // nextInt and previousInt flip the state, so alternating them returns the same value each
        // time.
        state = 1;
        return value;
    }

    @Override
    public final int previousInt() {
        if (!hasPrevious())
            throw new NoSuchElementException();

        state = 0;
        return value;
    }

    @Override
    public final int previousIndex() {
        return state - 1;
    }

    @Override
    public final void forEachRemaining(IntConsumer action) {
        Objects.requireNonNull(action);
        // The value is passed only if it has not been consumed, so a second call, or one made
        // after nextInt, does nothing.
        if (state == 0) {
            action.accept(value);
            state = 1;
        }
    }

}
