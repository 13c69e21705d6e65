/*
 * Client info whose client type is always ANDROID_FIREBASE, so equality, hashing and text depend
 * only on the wrapped Android client info.
 */
package unnamed;

public final class ClientInfoImpl extends ClientInfo2 {
    public final AndroidClientInfo androidInfo;

    public ClientInfoImpl(AndroidClientInfo androidClientInfo) {
        this.androidInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ClientInfo2) {
            ClientInfo2 other = (ClientInfo2) obj;
            ClientType clientType = ClientType.ANDROID_FIREBASE;
            ((ClientInfoImpl) other).getClass();
            // Only androidInfo decides equality, since both sides carry the same constant client
            // type.
            if (clientType.equals(clientType) && this.androidInfo.equals(((ClientInfoImpl) other).androidInfo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the fixed type's hash with the Android info's hash using multiplier 1000003; equal
        // objects share androidInfo and so share a hash.
        return (ClientType.ANDROID_FIREBASE.hashCode() ^ 1000003) * 1000003 ^ this.androidInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + ClientType.ANDROID_FIREBASE + ", androidClientInfo=" + this.androidInfo + "}";
    }

}
