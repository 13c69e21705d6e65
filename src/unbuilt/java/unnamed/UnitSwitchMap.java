/*
 * Maps UnitSystem ordinals to switch case numbers, METRIC to 1 and IMPERIAL to 2, while other
 * ordinals stay 0.
 */
package unnamed;

public abstract class UnitSwitchMap {
   public static final int[] $SwitchMap$unnamed$UnitSystem = new int[UnitSystem.values().length];

   static {
      try {
         $SwitchMap$unnamed$UnitSystem[UnitSystem.METRIC.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         // constant missing at runtime
      }
      try {
         $SwitchMap$unnamed$UnitSystem[UnitSystem.IMPERIAL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         // constant missing at runtime
      }
   }
}
