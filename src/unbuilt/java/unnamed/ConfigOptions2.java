/*
 * Config value with an enabled flag and a label, both read from a JobCallback. A shared DEFAULT is
 * built from a new callback.
 */
package unnamed;

import java.util.Arrays;

public class ConfigOptions2 implements ConfigBase {
   public static final ConfigOptions2 DEFAULT = new ConfigOptions2(new JobCallback());
   public final boolean enabled;
   public final String label;

   public ConfigOptions2(JobCallback callback) {
      // Unboxing the callback's enabled value throws NullPointerException if it is null. The label
      // is only cast, so it may be null.
      this.enabled = (Boolean) callback.enabled;
      this.label = (String) callback.label;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ConfigOptions2)) {
         return false;
      } else {
         ConfigOptions2 options = (ConfigOptions2) other;
         if (!ActivityUtils.equal(null, null)) {
            return false;
         } else if (this.enabled != options.enabled) {
            return false;
         } else {
            return ActivityUtils.equal(this.label, options.label);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash covers the same three slots that equals compares, so equal options hash alike.
      Object[] parts = new Object[]{null, this.enabled, this.label};
      return Arrays.hashCode(parts);
   }
}
