/*
 * ListListener that only stores the ListSource it is given.
 */
package unnamed;

public final class AdapterHolder implements ListListener {
   public final ListSource delegate;

   public AdapterHolder(ListSource delegate) {
      this.delegate = delegate;
   }
}
