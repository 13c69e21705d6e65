package com.fenronor.jedai.core.reporter;

import com.fenronor.jedai.core.internal.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Encapsulate a JedAI report, which is a communication with the server
 */
public abstract class Report {

    protected Map<String, String> mHeaders;
    public final String mUrl;

    public Report(String url) {
        this(url, new HashMap<>());
    }

    public Report(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    /**
     * Creates {@link HttpRequest} for this report
     * @return HttpRequest object representing a report
     */
    public abstract HttpRequest createRequest();

    protected void updateHeaders(HttpRequest result) {
        if (mHeaders != null) {
            for (String key : mHeaders.keySet()) {
                final String value = mHeaders.get(key);
                result.headers.put(key, value);
            }
        }
    }
}
