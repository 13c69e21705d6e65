/*
 * Unchecked exception that wraps a cause under a fixed message naming code outside Glide.
 */
package unnamed;

public final class UnexpectedWrapperException extends RuntimeException {
   private static final long serialVersionUID = -7530898992688511851L;

   public UnexpectedWrapperException(Throwable e) {
      super("Unexpected exception thrown by non-Glide code", e);
   }
}
