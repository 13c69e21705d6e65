/*
 * Runs one native network speed measurement at a time on a background thread and reports the
 * outcome as a string map through a callback. startMeasure claims the shared measuring flag under
 * the instance lock. A worker thread then posts the API key to a URL, splits the reply into host,
 * port and connection key, merges optional tuning values into eight floats and passes everything
 * to the native measurement. The native code fills a string array with key/value pairs, which are
 * copied into the result map next to status fields. The two enums supply the status labels and
 * numeric error codes used in that map.
 */
package jp.co.lorrara.networkconnectivity.lib.alphsspeed;

import android.content.Context;
import android.os.Build;

import jp.co.lorrara.networkconnectivity.lib.alphsspeed.util.HttpRequest;
import jp.co.lorrara.networkconnectivity.lib.alphsspeed.util.HttpResponse;
import jp.co.lorrara.networkconnectivity.lib.alphsspeed.util.StringParser;
import jp.co.lorrara.networkconnectivity.lib.alphsspeed.util.ValueFormatter;

import java.util.HashMap;
import java.util.Map;

public final class SpmsTools {
    /**
     * The one shared instance, built in the static initializer only after the native library has
     * loaded.
     */
    private static final SpmsTools instance;

    static {
        // Must run before any native method is called; if loading fails, class initialization
        // fails and getInstance cannot be reached.
        System.loadLibrary("SpmsToolsLib");
        instance = new SpmsTools();
    }

    /**
     * True from the moment startMeasure claims it until the worker's finally block clears it.
     * Volatile so the worker's reset is seen by later callers on other threads. notifyResult also
     * reads it as a gate.
     */
    private volatile boolean measuring = false;

    private SpmsTools() {
    }

    public static SpmsTools getInstance() {
        return instance;
    }

    /**
     * Delivers only while the flag is set. Exceptions thrown by the callback are swallowed, so a
     * failing callback at the end of the worker does not fall into its catch block and trigger a
     * second error report.
     */
    private void notifyResult(final ResultCallback resultCallback, final Map<String, String> map, final int n) {
        try {
            if (this.measuring && resultCallback != null) {
                resultCallback.onResult(map, n);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Produces "DEVICE MODEL PRODUCT kernel(INCREMENTAL) SDK", with the kernel version read from
     * the os.version property. If any step throws, whatever was appended so far is returned
     * instead.
     */
    private static String buildUserAgent() {
        final StringBuilder sb = new StringBuilder();
        try {
            sb.append(Build.DEVICE);
            sb.append(" ");
            sb.append(Build.MODEL);
            sb.append(" ");
            sb.append(Build.PRODUCT);
            sb.append(" ");
            sb.append(System.getProperty("os.version"));
            sb.append("(");
            sb.append(Build.VERSION.INCREMENTAL);
            sb.append(")");
            sb.append(" ");
            sb.append(Build.VERSION.SDK_INT);
            return sb.toString();
        } catch (Exception ex) {
            return sb.toString();
        }
    }

    private native int jniGetApiVer();

    /**
     * Arguments are measure id, connection key, host, port, network type, eight tuning floats and
     * the 40-slot output array, in the order used by the worker.
     */
    private native int jniStartMeasure(final int p0, final String p1, final String p2, final int p3, final int p4, final float[] p5, final String[] p6);

    /**
     * Returns at once; the result always arrives later through resultCallback on the worker
     * thread, tagged with measureId.
     */
    public final void startMeasure(final int measureId, final Context context, final String url, final String apiKey, final String paramList, final ResultCallback resultCallback) {
        synchronized (this) {
            // A second call while a measurement runs gets an immediate dup-call error (code 100).
            // The flag is still set by the running measurement, so notifyResult lets this report
            // through.
            if (this.measuring) {
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("api_ver", String.valueOf(this.jniGetApiVer()));
                hashMap.put("ret_status", ResultStatus.Error.toString());
                hashMap.put("ret_reason", RetryErrorType.RetryErrorTypeDupCall.toString());
                hashMap.put("status", String.valueOf(RetryErrorType.RetryErrorTypeDupCall.code));
                this.notifyResult(resultCallback, hashMap, measureId);
                return;
            }
            // Claimed inside the lock so two concurrent callers cannot both start a measurement.
            this.measuring = true;
        }
        try {
            final Thread thread = new Thread(new Runnable() {
                @Override
                public final void run() {
                    final Map<String, String> hashMap = new HashMap<String, String>();
                    try {
                        hashMap.put("api_ver", String.valueOf(SpmsTools.this.jniGetApiVer()));
                        // filled by the native code with key/value pairs
                        final String[] array = new String[40];
                        // Prefilled with empty strings so slots the native code leaves untouched
                        // are dropped by the emptiness checks below.
                        for (int i = 0; i < 40; ++i) {
                            array[i] = "";
                        }
                        final HttpRequest httpRequest = new HttpRequest(url, "POST");
                        // The encoded API key is the whole POST body; the reply is expected to
                        // carry the connection target.
                        httpRequest.body = StringParser.encode(apiKey);
                        httpRequest.setHeader("X-Api-Ver", String.valueOf(SpmsTools.this.jniGetApiVer()));
                        httpRequest.setHeader("User-Agent", buildUserAgent());
                        final HttpResponse httpResponse = new HttpResponse();
                        httpResponse.connection = httpRequest.connect();
                        // A failed connection is turned into an exception so the catch block
                        // reports it as code 109.
                        if (httpResponse.connection == null) {
                            throw new IllegalArgumentException();
                        }
                        final String connectInfo = httpResponse.readBody();
                        // A missing reply body is reported as an invalid API key (code 101).
                        if (connectInfo == null) {
                            hashMap.put("ret_status", ResultStatus.Error.toString());
                            hashMap.put("ret_reason", RetryErrorType.RetryErrorTypeAuthApiey.toString());
                            hashMap.put("status", String.valueOf(RetryErrorType.RetryErrorTypeAuthApiey.code));
                            SpmsTools.this.notifyResult(resultCallback, hashMap, measureId);
                            return;
                        }
                        // expected form: host:port/connectKey
                        final int index = connectInfo.indexOf("/");
                        String connectKey = null;
                        String port = null;
                        String host = null;
                        // For a reply "h:5000/k/x", the first slash gives key "k/x" and the first
                        // colon gives host "h" and port "5000". A reply with no colon before the
                        // slash leaves host and port null.
                        if (index >= 0) {
                            connectKey = connectInfo.substring(index + 1);
                            final String hostAndPort = connectInfo.substring(0, index);
                            final int index2 = hostAndPort.indexOf(":");
                            if (index2 >= 0) {
                                host = hostAndPort.substring(0, index2);
                                port = hostAndPort.substring(index2 + 1);
                            }
                        }
                        // Any missing part gives code 102, and the native measurement is skipped.
                        if (connectKey == null || host == null || port == null) {
                            hashMap.put("ret_status", ResultStatus.Error.toString());
                            hashMap.put("ret_reason", RetryErrorType.RetryErrorTypeConkeyOrHostOrPort.toString());
                            hashMap.put("status", String.valueOf(RetryErrorType.RetryErrorTypeConkeyOrHostOrPort.code));
                        } else {
                            // Defaults used positionally by the native code; a comma-separated
                            // paramList replaces them from the front.
                            final float[] measureParams = {4.0f, 4.3f, 4.0f, 0.01f, 0.9f, 1.1f, 0.8f, 1.0f};
                            if (paramList != null) {
                                final String[] values = StringParser.split(paramList, ",");
                                if (values != null) {
                                    // only the first eight values override the defaults
                                    for (int j = 0; j < values.length && j < measureParams.length; ++j) {
                                        // Each value is parsed with the current default passed as
                                        // the fallback argument.
                                        measureParams[j] = StringParser.parseFloat(values[j], measureParams[j]);
                                    }
                                }
                            }
                            // A port that is not an integer throws here and is reported by the
                            // catch block as code 109.
                            final int jniStartMeasure = SpmsTools.this.jniStartMeasure(measureId, connectKey, host, Integer.parseInt(port), ValueFormatter.getNetworkType(context), measureParams, array);
                            // A positive native return means success, and every nonempty pair from
                            // the array is copied into the map.
                            if (jniStartMeasure > 0) {
                                hashMap.put("ret_status", ResultStatus.Success.toString());
                                hashMap.put("ret_reason", ResultStatus.Success.toString());
                                // The array holds 20 pairs: even indexes are keys, and the
                                // following odd index is the value.
                                for (int k = 0; k < 40; k += 2) {
                                    final String key = array[k];
                                    final String value = array[k + 1];
                                    if (key != null && value != null && !key.isEmpty() && !value.isEmpty()) {
                                        hashMap.put(key, value);
                                    }
                                }
                            } else {
                                hashMap.put("ret_status", ResultStatus.Error.toString());
                                hashMap.put("ret_reason", ResultStatus.Error.toString());
                                for (int k = 0; k < 40; k += 2) {
                                    final String key = array[k];
                                    final String value = array[k + 1];
                                    if (key != null && value != null && !key.isEmpty() && !value.isEmpty()) {
                                        // On failure, a native "ng_reason" pair becomes the
                                        // "status" value instead of being copied under its own
                                        // key.
                                        if (key.equalsIgnoreCase("ng_reason")) {
                                            hashMap.put("status", value);
                                        } else {
                                            hashMap.put(key, value);
                                        }
                                    }
                                }
                                // Other non-positive returns are negated error codes. For example,
                                // -105 becomes "could not open udp" with status "105", and 0 maps
                                // to the code 0 entry. For -999, ret_reason stays "Error" and
                                // status comes only from ng_reason, if it was supplied.
                                if (jniStartMeasure != -999) {
                                    final RetryErrorType fromCode = RetryErrorType.fromCode(-jniStartMeasure);
                                    hashMap.put("ret_reason", fromCode.toString());
                                    hashMap.put("status", String.valueOf(fromCode.code));
                                }
                            }
                        }
                        SpmsTools.this.notifyResult(resultCallback, hashMap, measureId);
                    } catch (Exception ex) {
                        // Any exception in the worker, including a failure while parsing the reply
                        // or the port, is reported as code 109.
                        try {
                            hashMap.put("ret_status", ResultStatus.Error.toString());
                            hashMap.put("ret_reason", RetryErrorType.RetryErrorTypeNoReslutData.toString());
                            hashMap.put("status", String.valueOf(RetryErrorType.RetryErrorTypeNoReslutData.code));
                            SpmsTools.this.notifyResult(resultCallback, hashMap, measureId);
                        } catch (Exception ex2) {
                        }
                    } finally {
                        // Runs after the callback on every path, so a new startMeasure is accepted
                        // only once the previous result has been delivered.
                        SpmsTools.this.measuring = false;
                    }
                }
            });
            // One above Thread.NORM_PRIORITY (5).
            thread.setPriority(6);
            // Throwables that escape the worker's catch block, such as Errors, are discarded here.
            // The finally block still clears the flag first.
            thread.setUncaughtExceptionHandler(new SilentUncaughtExceptionHandler());
            thread.start();
        } catch (Exception ex) {
        }
    }

    public enum ResultStatus
    {
        Unknown(0, "Unknown"),
        Success(1, "Success"),
        Error(-1, "Error");

        private final int code;
        private final String label;

        private ResultStatus(final int code, final String label) {
            this.code = code;
            this.label = label;
        }

        @Override
        public final String toString() {
            return this.label;
        }
    }

    public enum RetryErrorType
    {
        /**
         * Code 0, which fromCode returns for any unmatched code.
         */
        RetryErrorTypeUnkonw(0, "\u4e0d\u660e"),
        RetryErrorTypeDupCall(100, "dup call"),
        RetryErrorTypeAuthApiey(101, "auth_error(invalid api-key)"),
        RetryErrorTypeConkeyOrHostOrPort(102, "auth_error(invalid con-key or host or port)"),
        RetryErrorTypeHostOrPort1(103, "getaddrinfo1(invalid host or port)"),
        RetryErrorTypeHostOrPort2(104, "getaddrinfo1(invalid host or port2)"),
        RetryErrorTypeCouldNotOpenUdp(105, "could not open udp"),
        RetryErrorTypecouldNotSetNonblockingMode(106, "could not set nonblocking mode"),
        RetryErrorTypeCouldNotSendKey(107, "auth_error(could not send key)"),
        RetryErrorTypeCouldNotSendNotify(108, "could not send notify"),
        RetryErrorTypeNoReslutData(109, "no reslut data"),
        RetryErrorTypeMinusSpeedValue(110, "minus speed value"),
        RetryErrorTypeUserCancel(111, "user cancel"),
        RetryErrorTypeInvalidConnectKey(112, "invalid connect key"),
        RetryErrorTypeTimeOut(501, "timed out"),
        RetryErrorTypeNoBigPacket(502, "no big packet"),
        RetryErrorType503(503, "error type 503 (reserved for future use)"),
        RetryErrorType504(504, "error type 504 (reserved for future use)"),
        RetryErrorType505(505, "error type 505 (reserved for future use)"),
        RetryErrorType506(506, "error type 506 (reserved for future use)"),
        RetryErrorType507(507, "error type 507 (reserved for future use)"),
        RetryErrorType508(508, "error type 508 (reserved for future use)"),
        RetryErrorType509(509, "error type 509 (reserved for future use)");

        /**
         * Package-visible so the worker can write it as the "status" value.
         */
        final int code;
        private final String description;

        private RetryErrorType(final int code, final String description) {
            this.code = code;
            this.description = description;
        }

        /**
         * Linear search over all constants; any code with no matching entry, such as 300, yields
         * the code 0 entry rather than null.
         */
        public static RetryErrorType fromCode(final int n) {
            for (final RetryErrorType retryErrorType : values()) {
                if (retryErrorType.code == n) {
                    return retryErrorType;
                }
            }
            return RetryErrorType.RetryErrorTypeUnkonw;
        }

        @Override
        public final String toString() {
            return this.description;
        }
    }

    /**
     * Inner class with an empty handler, so an uncaught throwable on the measurement thread ends
     * that thread with nothing reported.
     */
    public final class SilentUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler
    {
        @Override
        public final void uncaughtException(final Thread thread, final Throwable t) {
        }
    }
}
