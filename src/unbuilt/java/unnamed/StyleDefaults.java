/*
 * Exposes the primary and secondary text emphasis values as static constants.
 */
package unnamed;

public abstract class StyleDefaults {
   public static final TextEmphasis PRIMARY_STYLE = TextEmphasis.PRIMARY;
   public static final TextEmphasis SECONDARY_STYLE = TextEmphasis.SECONDARY;
}
