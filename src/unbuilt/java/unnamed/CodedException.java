/*
 * Exception that carries an integer code alongside its message. The message-only constructor sets
 * the code to -1.
 */
package unnamed;

public final class CodedException extends AppException2 {
   public final int code;

   public CodedException(int code, String message) {
      super(message);
      this.code = code;
   }

   /**
    * Chains another CodedException as the cause, keeping both messages.
    */
   public CodedException(int code, String message, CodedException cause) {
      super(message, cause);
      this.code = code;
   }

   public CodedException(int code, String message, int ignored) {
      super(message);
      this.code = code;
   }

   public CodedException(String message) {
      super(message);
      this.code = -1;
   }
}
