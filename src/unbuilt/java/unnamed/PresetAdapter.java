/*
 * Hands the base class a default message instance chosen by variant: 1, 2 and 3 each pick a
 * specific default, and any other value falls back to PresetMessage's.
 */
package unnamed;

public final class PresetAdapter extends com.google.android.libraries.navigation.internal.aiz.bb implements com.google.android.libraries.navigation.internal.aiz.cz {
   public PresetAdapter(int variant) {
      super(switch(variant) {
         case 1 -> PresetVariantMessage.DEFAULT_INSTANCE;
         case 2 -> com.google.android.libraries.geo.navcore.decoration.impl.g.c;
         case 3 -> PresetExtensionMessage.DEFAULT_INSTANCE;
         default -> PresetMessage.DEFAULT_INSTANCE;
      });
   }
}
