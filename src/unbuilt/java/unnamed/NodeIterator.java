/*
 * Iterates a NodeList by index, handing out a new LongObjectRef for each index and keeping the
 * latest one so that remove can mark it.
 */
package unnamed;

import java.util.function.Consumer;

public final class NodeIterator extends IntIterator2 implements IndexedConsumer {
    public final NodeList source;
    public LongObjectRef current;

    public NodeIterator(NodeList nodeList) {
        super(nodeList);
        this.source = nodeList;
    }

    @Override
    public final void accept(int i, Object obj) {
        LongObjectRef ref = new LongObjectRef(this.source, i);
        this.current = ref;
        ((Consumer) obj).accept(ref);
    }

    @Override
    public final Object next() {
        LongObjectRef ref = new LongObjectRef(this.source, nextIndex());
        this.current = ref;
        return ref;
    }

    @Override
    public final void remove() {
        super.remove();
        // After the superclass removes the element, the last ref handed out gets index -1.
        this.current.index = -1;
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
        // Routes the call to the Object overload inherited through IntIterator2.
        forEachRemaining((Object) consumer);
    }
}
