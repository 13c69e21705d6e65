/*
 * Wraps one list reference in a final public field, storing it as given.
 */
package unnamed;

import java.util.List;

public final class ItemListHolder
{
  public final List items;
  
  public ItemListHolder(List items)
  {
    this.items = items;
  }
}
