/*
 * Holds an owning ComponentHolder and a mutable list of items that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBucket {
	public final ArrayList items;
	public final ComponentHolder owner;

	public ItemBucket( ComponentHolder w0) {
		items = new ArrayList<>();
		this.owner = w0;
	}
}
