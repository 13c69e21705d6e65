/*
 * Pairs a policy name with its raw config map. Both are checked non-null at construction, and
 * equals, hashCode and toString use exactly these two fields.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

public final class PolicySelection {

    public final String policyName;
    public final Map<String, ?> rawConfig;

    public PolicySelection(String policyName, Map<String, ?> rawConfigValue) {
        CursorUtil.checkNotNull(policyName, "policyName");
        this.policyName = policyName;
        CursorUtil.checkNotNull(rawConfigValue, "rawConfigValue");
        this.rawConfig = rawConfigValue;
    }


    @Override
    public final boolean equals(Object o) {
        if (o instanceof PolicySelection) {
            PolicySelection that = (PolicySelection) o;
            // Map equality compares entries, so selections built from different map instances with
            // equal contents are equal.
            return this.policyName.equals(that.policyName) && this.rawConfig.equals(
                    that.rawConfig);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields equals compares, so equal objects get equal hash codes.
        return Arrays.hashCode(new Object[]{policyName, rawConfig});
    }

    @Override
    public final String toString() {
        DescriptionBuilder toStringHelper =
                ObjectHelper.toStringHelper(this);
        // The config is labelled rawConfigValue, the constructor's parameter name, not the field
        // name.
        toStringHelper.appendEntry(this.policyName, "policyName");
        toStringHelper.appendEntry(this.rawConfig, "rawConfigValue");
        return toStringHelper.toString();
    }
}
