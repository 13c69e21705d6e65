/*
 * Immutable value holding one flag for a topics request, with equality, hashing and a text form
 * that all depend only on that flag.
 */
package unnamed;

public final class GetTopicsRequest {
    public final boolean shouldRecordObservation;

    public GetTopicsRequest(boolean shouldRecordObservation) {
        this.shouldRecordObservation = shouldRecordObservation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetTopicsRequest)) {
            return false;
        }
        GetTopicsRequest getTopicsRequest = (GetTopicsRequest) obj;
        // Two requests are equal exactly when their flags match, which keeps equality consistent
        // with hashCode below.
        if (this.shouldRecordObservation == getTopicsRequest.shouldRecordObservation) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed offset to the flag's hash, so equal flags still give equal hashes.
        return Boolean.hashCode(this.shouldRecordObservation) + 1169068184;
    }

    @Override
    public final String toString() {
        // The SDK name printed here is a fixed constant, not a field of the request.
        return "GetTopicsRequest: adsSdkName=" + "com.google.android.gms.ads" + ", shouldRecordObservation=" + this.shouldRecordObservation;
    }
}
