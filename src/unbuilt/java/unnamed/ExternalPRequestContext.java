/*
 * Value object wrapping a nullable origin product id; equality, hashing and the text form depend
 * only on that id.
 */
package unnamed;

public final class ExternalPRequestContext extends RequestContext {

    public final Integer originAssociatedProductId;

    public ExternalPRequestContext(Integer originAssociatedProductId) {
        this.originAssociatedProductId = originAssociatedProductId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof ExternalPRequestContext) {
            RequestContext amn = (RequestContext) obj;
            Integer var = this.originAssociatedProductId;
            ExternalPRequestContext that = (ExternalPRequestContext) amn;
            // Two null ids are equal, a null id never equals a non-null one, and Integer.equals
            // compares by value, not identity.
            if (var == null) {
                return that.originAssociatedProductId == null;
            }
            return var.equals(that.originAssociatedProductId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the id hash with 1000003 by XOR: a null id gives 1000003, and id 5 gives 1000003 ^
        // 5 = 1000006.
        Integer var = this.originAssociatedProductId;
        return 1000003 ^ (var == null ? 0 : var.hashCode());
    }

    @Override
    public final String toString() {
        return "ExternalPRequestContext{originAssociatedProductId=" + this.originAssociatedProductId + "}";
    }
}
