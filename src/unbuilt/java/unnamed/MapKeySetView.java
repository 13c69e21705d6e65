/*
 * Key-set view over a MapWrapper whose values are collections, kept in step with a KeySet2 that
 * holds a running totalSize across them. Lookups, size, equality and hashing go to the map or its
 * keySet. Iteration wraps the map's entry iterator in a MapKeyIterator, and clear removes each key
 * through that iterator instead of clearing the map.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public final class MapKeySetView extends AbstractCollectionView {
	
	public final KeySet2 owner;
	public final MapWrapper map;
	
	public MapKeySetView( final KeySet2 owner, final MapWrapper map ) {
		super();
		this.owner = owner;
		// A null map fails here, at construction, rather than on first use.
		this.map = Objects.requireNonNull( map );
	}
	
	@Override
	public final void clear() {
		final Iterator<Object> iterator = iterator();
		boolean b;
		do {
			b = ((MapKeyIterator)iterator).hasNext();
			if( !b ) return;
			((MapKeyIterator)iterator).next();
			((MapKeyIterator)iterator).remove();
		}
		while( true );
	}
	
	@Override
	public final boolean contains( final Object key ) {
		return map.containsKey(key);
	}
	
	@Override
	public final boolean containsAll( final Collection<?> keys ) {
		return map.keySet().containsAll(keys);
	}
	
	@Override
	public final boolean equals( final Object object ) {
		boolean b2 = true;
		// Equal when it is the same view or when the map's own keySet equals the other object.
		boolean b1 = this == object;
		if( !b1 ) {
			b1 = map.keySet().equals(object);
			if( !b1 ) b2 = false;
		}
		return b2;
	}
	
	@Override
	public final int hashCode() {
		return map.keySet().hashCode();
	}
	
	@Override
	public final boolean isEmpty() {
		return map.isEmpty();
	}
	
	@Override
	public final Iterator<Object> iterator() {
		return new MapKeyIterator( this, map.entrySet().iterator() );
	}
	
	@Override
	public final boolean remove( final Object key ) {
		// Removing a key also empties its collection and subtracts that collection's size from
		// owner.totalSize. The result is true only if that collection held elements, so a key
		// mapped to an empty collection is removed but reports false.
		final Object prev = map.remove(key);
		int size = 0;
		if( prev != null ) {
			size = ((Collection<?>)prev).size();
			((Collection<?>)prev).clear();
			owner.totalSize -= size;
		}
		return size > 0;
	}
	
	@Override
	public final int size() {
		return map.size();
	}
	
}
