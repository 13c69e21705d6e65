/*
 * Iterator over an OpenAddressingHashMap whose mode sets what it yields: 0 gives keys from
 * keyTable, 1 gives values from valueTable, any other mode gives an ArrayMapEntry. Slot indexes
 * come from nextIndex in CollectionIterator, and emit serves the same modes for a given slot and
 * consumer.
 */
package unnamed;

import java.util.function.Consumer;

public final class ArrayIterator3 extends CollectionIterator implements IndexedConsumer {

	public final int iterate;
	public final Object yields;
	
	public ArrayIterator3( final OpenAddressingHashMap iterator, final int iterate ) {
		super( iterator );
		this.iterate = iterate;
		this.yields = iterator;
	}
	
	@Override
	public final void emit( final int index, final Object consumer ) {
		switch( iterate ) {
			case 0: {
				((Consumer<Object>)consumer).accept( ((OpenAddressingHashMap)yields).keyTable[ index ] );
				break;
			}
			case 1: {
				((Consumer<Object>)consumer).accept( ((OpenAddressingHashMap)yields).valueTable[ index ] );
				break;
			}
			default: {
				// The one entry object is reused: setting index repoints it, so an entry handed
				// out earlier changes on the next call and must not be kept.
				final ArrayMapEntry entry = ((ArrayMapEntry)yields);
				entry.index = index;
				((Consumer<Object>)consumer).accept( entry );
			}
		}
	}
	
	@Override
	public final Object next() {
		switch( iterate ) {
			case 0: {
				return ((OpenAddressingHashMap)yields).keyTable[ nextIndex() ];
			}
			case 1: {
				return ((OpenAddressingHashMap)yields).valueTable[ nextIndex() ];
			}
			default: {
				final int index = nextIndex();
				final ArrayMapEntry entry = ((ArrayMapEntry)yields);
				entry.index = index;
				return entry;
			}
		}
	}
	
	/**
	 * Entry mode stores an ArrayMapEntry over the map in yields; the other constructor stores the
	 * map itself, which suits modes 0 and 1.
	 */
	public ArrayIterator3( final OpenAddressingHashMap iterator ) {
		super(iterator);
		this.iterate = 2;
		this.yields = new ArrayMapEntry(iterator, 1);
	}
	
}
