/*
 * One Closeable wrapper over three kinds of backend, chosen by constructor and recorded in kind: a
 * ReleasableSource (0), a MediaDrm for the first supported crypto scheme (1), or an HTTPS
 * connection that trusts one supplied certificate (2). Each instance method casts backend to the
 * type it needs. So getHashedDeviceId works only on kind 1, and post and disconnect only on kind
 * 2. close releases whichever backend is held, and finalize disconnects kind 2 connections.
 */
package unnamed;

import android.media.MediaDrm;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class MediaDrmClient implements Closeable, AutoCloseable {
    // 0: wraps a closeable source, 1: wraps a MediaDrm, 2: wraps an HTTPS connection
    public final int kind;
    /**
     * ReleasableSource, MediaDrm or HttpURLConnection, depending on kind.
     */
    public final Object backend;

    /**
     * Copies the stream into memory in 64 KiB blocks until read returns 0 or less. For example, a
     * 100000-byte stream that fills each block takes reads of 65536 and 34464 bytes, then -1 ends
     * the loop. The stream itself is not closed here.
     */
    public static byte[] readFully(final InputStream stream) throws IOException {
        try (final ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
            final byte[] block = new byte[65536];
            while (true) {
                final int read = stream.read(block, 0, block.length);
                if (read <= 0) {
                    break;
                }
                buffer.write(block, 0, read);
            }
            return buffer.toByteArray();
        }
    }

    public MediaDrmClient() throws Exception {
        this.kind = 1;
        // Candidate DRM schemes, tried in this order. The first one the device supports is opened.
        final UUID[] schemes = {
            new UUID(-1301668207276963122L, -6645017420763422227L),
            new UUID(1186680826959645954L, -5988876978535335093L),
            new UUID(-2129748144642739255L, 8654423357094679310L),
            new UUID(-7348484286925749626L, -6083546864340672619L)
        };
        MediaDrm mediaDrm = null;
        for (final UUID scheme : schemes) {
            if (MediaDrm.isCryptoSchemeSupported(scheme)) {
                mediaDrm = new MediaDrm(scheme);
                break;
            }
        }
        this.backend = mediaDrm;
        // With no supported scheme, backend stays null and the constructor fails with a plain
        // Exception.
        if (mediaDrm == null) {
            throw new Exception();
        }
    }

    @Override
    public final void close() {
        switch (kind) {
            case 0:
                ((ReleasableSource) backend).close();
                return;
            case 1:
                if (android.os.Build.VERSION.SDK_INT > 27) {
                    ((MediaDrm) backend).release();
                } else {
                    ((MediaDrm) backend).release();
                }
                return;
            default:
                disconnect();
                return;
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (kind) {
            // Only connection-backed instances disconnect when collected. Sources and MediaDrm
            // objects are released only by close.
            case 2:
                super.finalize();
                disconnect();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Reads the MediaDrm deviceUniqueId property, digests it, and joins one formatted piece per
     * digest byte into the result. Requires kind 1.
     */
    public String getHashedDeviceId() throws NoSuchAlgorithmException {
        final MediaDrm mediaDrm = (MediaDrm) backend;
        byte[] deviceIdBytes = mediaDrm.getPropertyByteArray("deviceUniqueId");
        MessageDigest md = MessageDigest.getInstance(new String(new byte[] {}));
        md.update(deviceIdBytes);
        byte[] digestBytes = md.digest();
        final StringBuilder buf = new StringBuilder();
        for (final byte b : digestBytes) {
            buf.append(String.format("", Byte.valueOf(b)));
        }
        return buf.toString();
    }

    /**
     * Sends payload as the POST body and returns the status code with the response body. When
     * reading the normal response fails, for example on an HTTP error status, the error stream is
     * read instead. The first failure is rethrown only if no error stream exists. Requires kind 2.
     */
    public HttpResponse post(final String mimeType, final byte[] payload) throws IOException {
        final HttpURLConnection conn = (HttpURLConnection) backend;
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", mimeType);
        conn.setRequestProperty("Content-Length", String.valueOf(payload.length));
        conn.setDoOutput(true);
        conn.setDoInput(true);
        // Fixed-length mode streams the body without buffering it, and exactly payload.length
        // bytes must then be written.
        conn.setFixedLengthStreamingMode(payload.length);
        conn.getOutputStream().write(payload);
        try (final InputStream in = conn.getInputStream()) {
            return new HttpResponse(conn.getResponseCode(), readFully(in));
        } catch (final Throwable primary) {
            try (final InputStream errorIn = conn.getErrorStream()) {
                if (errorIn == null) {
                    throw primary;
                }
                return new HttpResponse(conn.getResponseCode(), readFully(errorIn));
            }
        }
    }

    public void disconnect() {
        final HttpURLConnection conn = (HttpURLConnection) backend;
        if (conn != null) {
            conn.disconnect();
        }
    }

    /**
     * Opens a connection to url that trusts only one certificate, read from cert. An in-memory key
     * store holds just that certificate, and both the key managers and the trust managers come
     * from it. The URL must use HTTPS, or the cast to HttpsURLConnection fails.
     */
    public MediaDrmClient(final String url, final ByteArrayInputStream cert) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        this.kind = 2;
        final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        this.backend = conn;
        // Timeouts in milliseconds: 15 seconds to connect, 30 seconds per read.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        final HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
        final KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream initializes an empty store, which must happen before
        // setCertificateEntry can be used.
        trustStore.load(null, null);
        trustStore.setCertificateEntry("",
            CertificateFactory.getInstance(new String(new byte[] {})).generateCertificate(cert));
        final KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(trustStore, null);
        final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore);
        final SSLContext sslCtx = SSLContext.getInstance("TLS");
        sslCtx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());
        httpsConn.setSSLSocketFactory(sslCtx.getSocketFactory());
        // The verifier accepts only the host this URL names, on top of the default hostname check.
        httpsConn.setHostnameVerifier(new HostMatchVerifier(httpsConn.getURL().getHost()));
    }

    /**
     * Source-backed variant, which keeps only the source.
     */
    public MediaDrmClient(final ReleasableSource source, final SourceOptions options) {
        this.kind = 0;
        this.backend = source;
    }
}
