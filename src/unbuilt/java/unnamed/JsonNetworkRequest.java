/*
 * Turns an HTTP response body into a JSONObject for requests built on JsonRequestBase.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonNetworkRequest extends JsonRequestBase {

    public JsonNetworkRequest(String method, String url, SuccessListener onSuccess, FailureListener onError) {
        super(method, url, onSuccess, onError);
    }

    @Override
    public ParsedResponse parseNetworkResponse(HttpResponseData response) {
        try {
            // The body bytes are decoded with the charset that HeaderParser.parseCharset derives
            // from "utf-8" and the response headers. The cache entry comes from the same response.
            String data = new String(response.data, HeaderParser.parseCharset("utf-8", response.headers));
            return new ParsedResponse(new JSONObject(data), HeaderParser.parseCacheEntry(response));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset and malformed JSON both become a ParsedResponse wrapping
            // ParseFailure, so no exception escapes this method.
            return new ParsedResponse(new ParseFailure(e));
        } catch (JSONException je) {
            return new ParsedResponse(new ParseFailure(je));
        }
    }
}
