/*
 * Entry-set view over a FloatHashMap that reads and removes through the map's own parallel keys
 * and values arrays. A null key sits apart in slot n, flagged by containsNullKey; other keys live
 * in an open-addressed table probed linearly from HashMixer.mix(hash) & mask. Values are compared
 * by Float.floatToIntBits, so NaN matches NaN while 0.0f and -0.0f do not. Clear, size and
 * removals all go straight to the map, so the view always matches it.
 */
package unnamed;

import java.util.Map;
import java.util.function.Consumer;

public final class FloatEntrySet extends AbstractEntrySet implements FloatEntrySetInterface  {
	
	public final FloatHashMap map;
	
	public FloatEntrySet( final FloatHashMap map ) {
		super( 0 );
		this.map = map;
	}
	
	@Override
	public final void clear() {
		map.clear();
	}
	
	@Override
	public final boolean contains( final Object object ) {
		final boolean b1 = object instanceof Map.Entry;
		if( !b1 ) return false;
		final Map.Entry<?, ?> entry = (Map.Entry<?, ?>)object;
		// An entry whose value is null or not a Float cannot be in this map, so it is rejected
		// before any lookup.
		final boolean b2 = ( entry.getValue() == null ) || !( entry.getValue() instanceof Float );
		if( b2 ) return false;
		final Object key = entry.getKey();
		final float value = ((Float)entry.getValue());
		final FloatHashMap map = this.map;
		if( key == null ) {
			return map.containsNullKey
					&& Float.floatToIntBits( map.values[ map.n ] ) == Float.floatToIntBits( value );
		}
		final Object[] keys = map.keys;
		// Example: with mask 15 and a mixed hash of 43, probing starts at 43 & 15 = 11 and goes on
		// to 12, 13, 14, 15 and then 0, because of the mask.
		int pos = HashMixer.mix( key.hashCode() ) & map.mask;
		Object current = keys[ pos ];
		// An empty home slot ends the search; the lookup relies on no empty slot lying between a
		// stored key and its home slot.
		if( current == null ) return false;
		if( key.equals( current ) ) {
			return Float.floatToIntBits( map.values[ pos ] ) == Float.floatToIntBits( value );
		}
		// Linear probing until the key or an empty slot is found.
		do {
			pos = pos + 1 & map.mask;
			current = keys[ pos ];
			if( current == null ) return false;
		}
		while( !key.equals( current ) );
		return Float.floatToIntBits( map.values[ pos ] ) == Float.floatToIntBits( value );
	}
	
	@Override
	public final void forEach( final Consumer action ) {
		final FloatHashMap map = this.map;
		if( map.containsNullKey ) {
			// The null-key entry is reported first, from slot n, ahead of the table scan.
			action.accept( new FloatMapEntry( map, map.n ) );
		}
		int pos = map.n;
		// Scans slots n-1 down to 0, skips empty ones, and builds a fresh FloatMapEntry for each
		// entry found.
		while( pos-- != 0 ) {
			if( map.keys[ pos ] != null ) {
				action.accept( new FloatMapEntry( map, pos ) );
			}
		}
	}
	
	@Override
	public final IndexedConsumer iterator() {
		return new FloatMapIterator( map );
	}
	
	@Override
	public final boolean remove( final Object object ) {
		final boolean b1 = object instanceof Map.Entry;
		if( !b1 ) return false;
		final Map.Entry<?, ?> entry = (Map.Entry<?, ?>)object;
		final boolean b2 = ( entry.getValue() == null ) || !( entry.getValue() instanceof Float );
		if( b2 ) return false;
		final Object key = entry.getKey();
		final float value = ( (Float)entry.getValue() );
		final FloatHashMap map = this.map;
		if( key == null ) {
			if( map.containsNullKey
					&& Float.floatToIntBits( map.values[ map.n ] ) == Float.floatToIntBits( value ) ) {
				// The null key lives outside the probed table, so it has its own removal call.
				map.removeNullEntry();
				return true;
			}
			return false;
		}
		final Object[] keys = map.keys;
		int pos = HashMixer.mix( key.hashCode() ) & map.mask;
		Object current = keys[ pos ];
		if( current == null ) return false;
		if( current.equals( key ) ) {
			if( Float.floatToIntBits( map.values[ pos ] ) == Float.floatToIntBits( value ) ) {
				// The map itself removes the entry at the found slot, so its count and arrays
				// change with it.
				map.removeEntry( pos );
				return true;
			}
			return false;
		}
		// Keep probing past slots whose key or value does not match.
		do {
			pos = pos + 1 & map.mask;
			current = keys[ pos ];
			if( current == null ) return false;
		}
		while( !current.equals( key )
				|| Float.floatToIntBits( map.values[ pos ] ) != Float.floatToIntBits( value ) );
		map.removeEntry( pos );
		return true;
	}
	
	@Override
	public final int size() {
		// The size is the map's count, so the view keeps no count of its own.
		return map.count;
	}
	
	@Override
	public final EntrySpliterator spliterator() {
		return new FloatSpliterator( map, 0 );
	}
	
}
