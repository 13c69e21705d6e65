/*
 * Report whose HTTP request is a DataRequest carrying a JSON string as its body. createRequest
 * copies the base-class headers first, then adds one more header whose name and value come from
 * decodeChars and the static character table. It then sets the body from mData, so setData has to
 * be called before createRequest for the request to carry any data.
 */
package com.fenronor.jedai.core.reporter;

import com.fenronor.jedai.core.internal.DataRequest;
import com.fenronor.jedai.core.internal.HttpRequest;

import java.util.Map;

/**
 * Encapsulates JSON object report
 */
public class JsonReport extends Report {

    /**
     * JSON body sent by createRequest; it stays null until setData is called.
     */
    private String mData;

    /**
     * @param url The report's URL
     * @param headers The report's headers
     */
    public JsonReport(String url, Map<String, String> headers) {
        super(url, headers);
    }

    /**
     * @param url The report's URL
     */
    public JsonReport(String url) {
        super(url);
    }

    @Override
    public HttpRequest createRequest() {
        DataRequest request = new DataRequest(mUrl);
        updateHeaders(request);
        // This entry is added after updateHeaders, so it replaces any caller-supplied header with
        // the same name.
        request.headers.put(decodeChars(0, (char) 0, 12).intern(), decodeChars(12, '\ub553', 16).intern());
        request.data = mData;
        int next = index + 107;
        tick = next % 128;
        return request;
    }

    /**
     * @return JSON data logged into the report
     */
    public String getData() {
        int next = tick + 53;
        index = next % 128;
        String data = mData;
        int after = tick + 35;
        index = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return data;
    }

    /**
     * @param data JSON data logged into the report
     */
    public void setData(String data) {
        int next = tick + 7;
        index = next % 128;
        mData = data;
        if (next % 2 == 0) {
            ((JsonReport) null).hashCode();
        }
    }

    private static int index = 1;
    private static int tick;
    private static char[] charTable = {};

    private static long keyMask = 4853792737982241147L;

    /**
     * Builds a string of exactly count characters from charTable starting at startIdx, so startIdx
     * + count must stay inside the table.
     */
    private static String decodeChars(int startIdx, char xorKey, int count) {
        int next = tick + 105;
        index = next % 128;
        char[] chars = new char[count];
        next = tick + 105;
        index = next % 128;
        int i = 0;
        while (i < count) {
            int step = index + 55;
            tick = step % 128;
            if (step % 2 != 0) {
                chars[i] = (char) ((charTable[startIdx >>> i] - i % keyMask) - xorKey);
                i += 25;
                continue;
            }
            // Each output character is the table entry at startIdx + i, XORed with i * keyMask and
            // then with xorKey; the cast keeps only the low 16 bits of the long result.
            chars[i] = (char) ((charTable[startIdx + i] ^ i * keyMask) ^ xorKey);
            i++;
        }
        return new String(chars);
    }
}
