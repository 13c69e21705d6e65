/*
 * Holds an immutable pairing of a rollout id with a variant id; two instances are equal when both
 * ids match, and hashCode and toString are built from the same two fields.
 */
package unnamed;

public final class RolloutVariantValue extends RolloutVariant {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariantValue(String str, String str2) {
        this.rolloutId = str;
        this.variantId = str2;
    }

    @Override // unnamed.RolloutVariant
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutVariant) {
            RolloutVariant rolloutVariant = (RolloutVariant) obj;
            // Any RolloutVariant passed in is cast to RolloutVariantValue before its fields are
            // read.
            if (this.rolloutId.equals(((RolloutVariantValue) rolloutVariant).rolloutId)) {
                RolloutVariantValue rolloutVariantValue = (RolloutVariantValue) rolloutVariant;
                return this.variantId.equals(rolloutVariantValue.variantId);
            }
        }
        return false;
    }

    @Override // unnamed.RolloutVariant
    public final int hashCode() {
        int iHashCode = this.rolloutId.hashCode();
        // The rollout hash is mixed with a fixed multiplier before the variant hash is xor-ed in,
        // so swapping the ids, e.g. "a","b" against "b","a", generally changes the result.
        return this.variantId.hashCode() ^ ((iHashCode ^ 1000003) * 1000003);
    }

    @Override // unnamed.RolloutVariant
    public final String toString() {
        StringBuilder sb = new StringBuilder("RolloutVariant{rolloutId=");
        sb.append(this.rolloutId);
        sb.append(", variantId=");
        return BillingLogger.concat(sb, this.variantId, "}");
    }
}
