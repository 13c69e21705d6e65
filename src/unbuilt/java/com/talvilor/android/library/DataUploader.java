package com.talvilor.android.library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityLauncher;
import unnamed.DeviceInfo;
import unnamed.CryptoHelper;
import unnamed.ImageHeaderUtil;
import unnamed.Orchestrator;
import unnamed.EventTable;
import unnamed.RecordTable;
import unnamed.DatabaseManager;
import unnamed.TimeOffset;
import unnamed.ConfigRecord;
import unnamed.ConfigLoader;
import unnamed.MeasurementCollector;
import unnamed.ClientInfo;
import unnamed.NetworkGate;
import unnamed.TokenFactory;
import unnamed.MediaDrmClient;
import unnamed.ProviderFactory3;
import unnamed.UploadResponse;
import unnamed.CompressingStream;
import unnamed.ResponseHolder;
import unnamed.SessionTable;
import unnamed.ContextHolder;
import unnamed.ContinuationOwner;
import unnamed.CollectionPolicy;

public final class DataUploader extends ActivityLauncher {

    public static final int DEFAULT_VALUE;

    public final WeakReference contextRef;
    public final NetworkGate networkGate;
    public final long randomDelayMillis = (new Random().nextInt(1801) + 1800) * 1000;

    static {
        DEFAULT_VALUE = 0;
        new String(new byte[]{});
        new String(new byte[]{});
    }

    public DataUploader(Context context) {
        this.contextRef = new WeakReference(context);
        this.networkGate = new NetworkGate(context, 26);
    }

    public static JSONObject parseResponse(String response, CollectionPolicy config) throws JSONException {
        JSONObject p = new JSONObject(response);
        config.putString(config.dataKey, response, true);
        String key0 = new String(new byte[]{});
        boolean has0 = p.has(key0);
        String defaultKey = config.defaultKey;
        if (has0) {
            config.setTimestamp(true, defaultKey, p.getLong(key0) * 1000);
        }
        String key1 = new String(new byte[]{});
        if (p.has(key1)) {
            config.setTimestamp(true, defaultKey, p.getLong(key1));
        }
        String key2 = new String(new byte[]{});
        if (p.has(key2)) {
            config.setTimestamp(true, config.expiryKey, p.getLong(key2) * 1000);
        }
        String key3 = new String(new byte[]{});
        if (p.has(key3)) {
            config.setTimestamp(true, config.backoffKey, p.getLong(key3));
        }
        return p;
    }

    public static void clearStaleData(Context context) {
        try {
            new WeakReference(context);
            DatabaseManager manager = DatabaseManager.getInstance(context);
            ResponseHolder holder = manager.getPrimaryHolder();
            String tableName = RecordTable.TABLE_NAME;
            String createSql = RecordTable.CREATE_TABLE_SQL;
            DatabaseManager helper = (DatabaseManager) holder.state;
            helper.getWritableDatabase().execSQL("DROP TABLE " + tableName);
            helper.getWritableDatabase().execSQL(createSql);
        } catch (Throwable e) {
        }
        try {
            new WeakReference(context);
            DatabaseManager manager = DatabaseManager.getInstance(context);
            ResponseHolder holder = manager.getSecondaryHolder();
            new WeakReference(context);
            DatabaseManager.getInstance(context).getPrimaryHolder();
            String tableName = SessionTable.TABLE_NAME;
            String createSql = SessionTable.CREATE_SQL;
            DatabaseManager helper = (DatabaseManager) holder.state;
            helper.getWritableDatabase().execSQL("DROP TABLE " + tableName);
            helper.getWritableDatabase().execSQL(createSql);
        } catch (Throwable e) {
        }
        try {
            new WeakReference(context);
            DatabaseManager manager = DatabaseManager.getInstance(context);
            ResponseHolder holder = manager.getTertiaryHolder();
            new WeakReference(context);
            DatabaseManager.getInstance(context).getPrimaryHolder();
            long now = System.currentTimeMillis();
            Locale locale = Locale.ENGLISH;
            StringBuilder where = new StringBuilder();
            where.append(EventTable.CREATED_AT_COLUMN);
            where.append(" <= ");
            where.append(now);
            String tableName = EventTable.TABLE_NAME;
            ((DatabaseManager) holder.state).delete(tableName, where.toString(), new String[0]);
        } catch (Throwable e) {
        }
    }

    public static String buildUrl() {
        String s = new String(new byte[]{});
        String s1 = new String(new byte[]{});
        return String.format(s, s1);
    }

    public final void uploadData(
            String payload,
            boolean force
    ) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException, CertificateException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        Context context = (Context) this.contextRef.get();
        if (context == null) throw new IllegalStateException();
        CollectionPolicy config = CollectionPolicy.getInstance(context);
        String s = config.syncKey;
        if (force || config.getTimestamp(0L, s) <= System.currentTimeMillis()) {
            config.setTimestamp(true, s, System.currentTimeMillis() + this.randomDelayMillis);
            ConnectivityManager connectivityManager = (ConnectivityManager) context.
                    getSystemService("connectivity");
            int backgroundStatus = connectivityManager.getRestrictBackgroundStatus();
            boolean metered = connectivityManager.isActiveNetworkMetered();
            boolean restrictedData = backgroundStatus == 3;
            network: {
                // Metered network with background data restricted: do not upload
                if (metered && restrictedData) break network;
                if (this.networkGate.isReachable()) {
                    NetworkInfo info = null;
                    if (this.networkGate.isReachable()) {
                        info = connectivityManager.getActiveNetworkInfo();
                        String s1 = info == null ? new String(new byte[]{78, 79}) : new String(new byte[]{97, 110});
                    }
                    if (info == null || !info.isAvailable() || !info.isConnected()) break network;
                } else {
                    try (Socket socket = new Socket()) {
                        String url = buildUrl();
                        URL parsedUrl = new URL(url);
                        String host = parsedUrl.getHost();
                        InetSocketAddress address = new InetSocketAddress(host, 443);
                        socket.connect(address, 5000);
                    } catch (Throwable e) {
                        break network;
                    }
                }
                TimeSyncHelper timeSyncHelper = new TimeSyncHelper(context);
                TimeOffset sync = timeSyncHelper.syncTime();
                ConfigLoader configLoader;
                try {
                    configLoader = ConfigLoader.load(context);
                } catch (Throwable e) {
                    return;
                }
                long now = System.currentTimeMillis();
                if (sync != null) {
                    long offset = now - sync.offsetMillis;
                    now -= offset;
                }
                String s2 = config.cacheKey;
                long l = now;
                if (sync == null) {
                    config.putString(s2, null, true);
                }
                TokenFactory tokenFactory = new TokenFactory();
                ConfigRecord record = (ConfigRecord) configLoader.record;
                String deviceId = (String) record.deviceId;
                boolean validToken = false;
                String jwt0 = config.getStringValue(s2);
                String alg = TokenFactory.ALGORITHM;
                CryptoHelper crypto = tokenFactory.crypto;
                String secret = (String) record.secret;
                // Reuse the cached token if its signature matches and its time claim is within 23 hours
                if (jwt0 != null) {
                    try {
                        String[] parts = jwt0.split(new String(new byte[]{}));
                        if (parts.length == 0x3) {
                            String headerPart = parts[0];
                            String payloadPart = parts[1];
                            String signaturePart = parts[2];
                            try {
                                String signingInput = String.format(new String(new byte[]{}), headerPart, payloadPart);
                                byte[] keyBytes = secret.getBytes();
                                SecretKeySpec key = new SecretKeySpec(keyBytes, alg);
                                Mac mac = Mac.getInstance(alg);
                                mac.init(key);
                                byte[] signatureBytes = mac.doFinal(signingInput.getBytes());
                                crypto.getClass();
                                String expectedSignature = Base64.encodeToString(signatureBytes, 11);
                                if (expectedSignature.equals(signaturePart)) {
                                    String encodedClaims = parts[1];
                                    crypto.getClass();
                                    byte[] decodedBytes = Base64.decode(encodedClaims.getBytes(), 11);
                                    String decodedClaims = new String(decodedBytes);
                                    JSONObject claims = new JSONObject(decodedClaims);
                                    String expireStr = claims.getString(TokenFactory.TIME_KEY);
                                    Locale locale = Locale.ENGLISH;
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("", locale);
                                    TimeZone tz = TimeZone.getTimeZone("UTC");
                                    dateFormat.setTimeZone(tz);
                                    Date expiryDate = dateFormat.parse(expireStr);
                                    if (expiryDate != null) {
                                        long l1 = expiryDate.getTime();
                                        long ll = Math.abs(l1 - l);
                                        validToken = ll < 23L * 60L * 60L * 1000L;
                                    } else {
                                        validToken = false;
                                    }
                                }
                            } catch (Throwable e) {
                            }
                        }
                    } catch (Throwable e) {
                    }
                }
                String jwt1 = jwt0;
                if (!validToken) {
                    try {
                        JSONObject header = new JSONObject();
                        header.put(TokenFactory.KEY_ONE, TokenFactory.VALUE_ONE);
                        header.put(TokenFactory.KEY_TWO, deviceId);
                        header.put(TokenFactory.KEY_THREE, TokenFactory.VALUE_THREE);
                        byte[] headerBytes = header.toString().getBytes();
                        crypto.getClass();
                        String encodedHeader = Base64.encodeToString(headerBytes, 0xb);
                        JSONObject claims2 = TokenFactory.createClaims(l);
                        byte[] claimBytes = claims2.toString().getBytes();
                        crypto.getClass();
                        String encodedClaims = Base64.encodeToString(claimBytes, 0xb);
                        Object[] argsArr0 = new Object[2];
                        argsArr0[0] = encodedHeader;
                        argsArr0[1] = encodedClaims;
                        String signingInput = String.format(new String(new byte[]{}), argsArr0);
                        byte[] sk = secret.getBytes();
                        SecretKeySpec key2 = new SecretKeySpec(sk, alg);
                        Mac mac2 = Mac.getInstance(alg);
                        mac2.init(key2);
                        byte[] sb = mac2.doFinal(signingInput.getBytes());
                        crypto.getClass();
                        String sig = Base64.encodeToString(sb, 0xb);
                        Object[] fargs = new Object[2];
                        fargs[0] = signingInput;
                        fargs[1] = sig;
                        String generatedJwt = String.format(new String(new byte[]{}), fargs);
                        jwt1 = generatedJwt;
                    } catch (Throwable e) {
                        jwt1 = null;
                    }
                    config.putString(s2, jwt1, true);
                }
                String jwtResult = jwt1;
                if (jwtResult == null) throw new RuntimeException();
                Orchestrator orchestrator = new Orchestrator();
                NetworkGate gate = new NetworkGate(context, 26);
                ContextHolder holder = new ContextHolder(context, gate);
                orchestrator.contextHolder = holder;
                MeasurementCollector collector = new MeasurementCollector();
                DeviceInfo deviceInfo = new DeviceInfo();
                collector.slotC = deviceInfo;
                collector.slotA = new WeakReference(context);
                collector.slotB = gate;
                orchestrator.collector = collector;
                ProviderFactory3 pf = new ProviderFactory3(context, gate);
                orchestrator.providers = pf;
                ContinuationOwner cn = new ContinuationOwner(context, gate);
                orchestrator.continuation = cn;
                ContextHolder holder0 = (ContextHolder) orchestrator.contextHolder;
                ClientInfo p1 = (ClientInfo) holder0.clientInfo;
                p1.payload = payload;
                int format = ImageHeaderUtil.isLegacy() ? 1 : 2;
                JSONObject outer = orchestrator.serialize(format, sync);
                String outerStr = outer.toString();
                byte[] outerBytes = outerStr.getBytes();
                byte[] compressed;
                try (ByteArrayOutputStream byteOut = new ByteArrayOutputStream()) {
                    try (OutputStream zOut = new CompressingStream(byteOut)) {
                        zOut.write(outerBytes);
                        zOut.flush();
                    }
                    compressed = byteOut.toByteArray();
                }
                Object cipherName = CryptoHelper.CIPHER;
                byte[] sk2 = CryptoHelper.deriveKey((String) record.deviceId + secret).getBytes();
                String aesAlg = CryptoHelper.CIPHER;
                SecretKeySpec aesKey = new SecretKeySpec(sk2, aesAlg);
                String encrypted = CryptoHelper.encrypt(compressed, aesKey);
                ByteArrayInputStream byteIn = new NativeDataLoader().readPayload();
                try {
                    String uploadUrl = buildUrl();
                    MediaDrmClient client = new MediaDrmClient(uploadUrl, byteIn);
                    try {
                        String headerKey = new String(new byte[]{});
                        HttpURLConnection connection = (HttpURLConnection) client.backend;
                        connection.setRequestProperty(headerKey, jwtResult);
                        byte[] requestBody = encrypted.getBytes();
                        UploadResponse resultPair = client.post(new String(new byte[]{}), requestBody);
                        if (resultPair.statusCode != 200) throw new RuntimeException();
                        byte[] bodyBytes = resultPair.body;
                        String bodyStr = new String(bodyBytes, 0, bodyBytes.length);
                        JSONObject resultJson = parseResponse(bodyStr, config);
                        String hbKey = new String(new byte[]{104, 98});
                        long hbVal;
                        if (resultJson.has(hbKey)) {
                            hbVal = Math.abs(resultJson.getLong(hbKey)) * 1000L;
                        } else {
                            hbVal = this.randomDelayMillis;
                        }
                        if (hbVal <= 0L) hbVal = this.randomDelayMillis;
                        config.setTimestamp(true, s, System.currentTimeMillis() + hbVal);
                        clearStaleData(context);
                    } catch (Throwable e) {
                        try {
                            client.disconnect();
                        } catch (Throwable e2) {
                            e.addSuppressed(e2);
                        }
                        throw e;
                    }
                    client.disconnect();
                } catch (Throwable e) {
                    try {
                        byteIn.close();
                    } catch (Throwable e2) {
                        e.addSuppressed(e2);
                    }
                    throw e;
                }
                byteIn.close();
                return;
            }
            throw new RuntimeException();
        } else {
            throw new RuntimeException();
        }
    }
}
