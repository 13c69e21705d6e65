/*
 * Supplies a button's default padding, minimum size and colors. The static block runs non-negative
 * checks on several padding sets before fixing MinWidth at 58 and MinHeight at 40. colors reads
 * the color scheme from the composer, builds the default color set once and caches it on that
 * scheme. It then replaces each requested color that equals the 16L marker with the matching
 * default.
 */
package unnamed;

public abstract class ButtonDefaults {
   public static final PaddingInsets DefaultPadding = new PaddingInsets(24f, 8f, 24f, 8f);
   public static final float MinWidth;
   public static final float MinHeight;

   static {
      if (!(24f >= 0f && 8f >= 0f && 16f >= 0f && 8f >= 0f)) {
         Checks.fail("Padding must be non-negative");
      }

      if (!(12f >= 0f && 8f >= 0f && 12f >= 0f && 8f >= 0f)) {
         Checks.fail("Padding must be non-negative");
      }

      if (!(12f >= 0f && 8f >= 0f && 16f >= 0f && 8f >= 0f)) {
         Checks.fail("Padding must be non-negative");
      }

      MinWidth = 58f;
      MinHeight = 40f;
      float elevation = ButtonTokens.containerElevation;
   }

   public static ButtonColorSet colors(long containerColor, Composer composer) {
      long unspecified = Color2.unspecified;
      ThemeColors scheme = (ThemeColors)((ComposerState)composer).read(ThemeColorTokens.LocalThemeColors);
      // The cache lives on the scheme object, so later calls with the same scheme skip the token
      // lookups. The 0.12 and 0.38 alphas apply only to the two disabled colors.
      ButtonColorSet defaults = scheme.cachedButtonColors;
      if(defaults == null) {
         float elevation = ButtonTokens.containerElevation;
         long container = ThemeColorTokens.fromToken(scheme, 26);
         long content = ThemeColorTokens.fromToken(scheme, ButtonTokens.labelTextColor);
         long disabledContainer = Color2.withAlpha(ThemeColorTokens.fromToken(scheme, ButtonTokens.disabledContainerColor), 0.12f);
         long disabledContent = Color2.withAlpha(ThemeColorTokens.fromToken(scheme, ButtonTokens.disabledLabelColor), 0.38f);
         defaults = scheme.cachedButtonColors = new ButtonColorSet(container, content, disabledContainer, disabledContent);
      }

      // 16L marks an unspecified color, which falls back to the scheme default
      long resolvedContainer = containerColor != 16L ? containerColor : defaults.containerColor;
      // Only the container color comes from the caller. The other three start from
      // Color2.unspecified, so they take the cached defaults whenever that value equals 16L. For
      // example, a containerColor of 16L yields defaults.containerColor, and any other value
      // passes through unchanged.
      long resolvedContent = unspecified != 16L ? unspecified : defaults.contentColor;
      long resolvedDisabledContainer = unspecified != 16L ? unspecified : defaults.disabledContainerColor;
      long resolvedDisabledContent = unspecified == 16L ? defaults.disabledContentColor : unspecified;
      return new ButtonColorSet(resolvedContainer, resolvedContent, resolvedDisabledContainer, resolvedDisabledContent);
   }
}
