package unnamed;

import java.io.UnsupportedEncodingException;

/** Request that delivers the response body as a String. */
public abstract class PlainTextRequest extends HttpRequest {

  /** Lock to guard mListener as it is cleared on cancel() and read on delivery. */
  private final Object mLock = new Object();

  private ResponseCallback mListener;

  /**
   * Creates a new request with method 0.
   *
   * @param url URL to fetch the string at
   * @param listener Listener to receive the String response
   * @param errorListener Error listener
   */
  public PlainTextRequest(
      String url, ResponseCallback listener, ErrorCallback errorListener) {
    super(0, url, errorListener);
    mListener = listener;
  }

  @Override
  public void cancel() {
    super.cancel();
    synchronized (mLock) {
      mListener = null;
    }
  }

  @Override
  public void deliverResponse(Object response) {
    deliverResponse((String) response);
  }

  public void deliverResponse(String response) {
    ResponseCallback listener;
    synchronized (mLock) {
      listener = mListener;
    }
    if (listener != null) {
      listener.onResponse(response);
    }
  }

  @Override
  public ParsedResponse parseNetworkResponse(RawResponse response) {
    String parsed;
    try {
      parsed = new String(response.data, ListUtils.charsetFromHeaders("ISO-8859-1", response.headers));
    } catch (UnsupportedEncodingException e) {
      parsed = new String(response.data);
    }
    return new ParsedResponse(parsed, ListUtils.cacheEntryFor(response));
  }
}
