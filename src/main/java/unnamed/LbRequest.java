/*
 * Describes one leaderboard page request by its category, country code, start offset and page
 * size, with value equality and hashing over those four fields so two requests with the same
 * parameters compare equal and can serve as the same map key.
 */
package unnamed;

public class LbRequest {
    public final TopCategory lbType;
    public final String countryCode;
    public final int from;
    public final int portion;

    public LbRequest(TopCategory lbType, String countryCode, int from, int portion) {
        this.lbType = lbType;
        this.countryCode = countryCode;
        this.from = from;
        this.portion = portion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing with getClass() means a subclass instance is never equal to a plain LbRequest,
        // even when every field matches.
        if (obj != null && getClass() == obj.getClass()) {
            LbRequest lbRequest = (LbRequest) obj;
            if (this.from != lbRequest.from) {
                return false;
            }
            if (this.portion != lbRequest.portion) {
                return false;
            }
            // TopCategory is compared by reference, which is correct for enum constants.
            if (this.lbType != lbRequest.lbType) {
                return false;
            }
            String str = this.countryCode;
            String str2 = lbRequest.countryCode;
            // A null countryCode equals only another null, and a non-null one uses String.equals.
            return str != null ? str.equals(str2) : str2 == null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        TopCategory topCategory = this.lbType;
        // Fields are folded in the order lbType, from, portion, countryCode, multiplying by 31
        // before each one, and null fields count as 0. For lbType null, from 0, portion 20,
        // countryCode null: ((0*31+0)*31+20)*31+0 = 620.
        int hash = ((topCategory != null ? topCategory.hashCode() : 0) * 31) + this.from;
        int i = hash * 31;
        String str = this.countryCode;
        return ((i + this.portion) * 31) + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LBRequest{lbType=");
        sb.append(this.lbType);
        sb.append(", countryCode='");
        sb.append(this.countryCode);
        sb.append("', from=");
        sb.append(this.from);
        sb.append(", portion=");
        sb.append(this.portion);
        sb.append('}');
        return sb.toString();
    }
}
