/*
 * Hostname check for HTTPS connections that accepts a session only when the requested hostname
 * equals the stored host, ignoring case, and the platform default verifier also accepts it.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class HostMatchVerifier implements HostnameVerifier {
    public final String host;

    public HostMatchVerifier(final String host) {
        this.host = host;
    }

    @Override
    public final boolean verify(final String hostname, final SSLSession session) {
        return host.equalsIgnoreCase(hostname)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
