/*
 * Declares two public final fields, a token String and a Long, both always null.
 */
package unnamed;

public class TokenInfo {

    private static final long serialVersionUID = 1L;

    final public String token = null;
    final public Long expired = null;

}
