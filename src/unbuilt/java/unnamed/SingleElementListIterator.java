/*
 * Iterates one element as a list of size one, with position 0 before the element and 1 after it.
 * next and forEachRemaining move it to 1, and previous moves it back to 0. At the wrong end, next
 * and previous throw, while forEachRemaining does nothing.
 */
package unnamed;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.function.Consumer;

public final class SingleElementListIterator implements ElementListIterator {
    public byte position;
    public final Object element;

    public SingleElementListIterator(Object element) {
        this.element = element;
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
        // A null consumer fails even when the element was already returned.
        Objects.requireNonNull(consumer);
        if (this.position == 0) {
            consumer.accept(this.element);
            this.position = 1;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.position == 0;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position == 1;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.position = 1;
        return this.element;
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        this.position = 0;
        return this.element;
    }

    @Override
    public final int previousIndex() {
        // Gives -1 before the element and 0 after it.
        return this.position - 1;
    }
}
