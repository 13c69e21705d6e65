/*
 * Fetches a remote URL as an InputStream by enqueueing an asynchronous HTTP call. loadData
 * normalizes the URL, copies the request headers into a built request, and wraps it in a
 * single-use call state. It then hands an AsyncCall to the client's dispatcher, which either runs
 * it now or queues it. DaoRepository receives this fetcher together with the callback, and cleanup
 * closes whatever stream and body the fields hold.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

public final class NetworkCall implements StreamFetcher {
    public SizedInputStream inputStream;
    public final HttpClient client;
    public final RemoteUrl request;
    public HttpResponseBody responseBody;

    public NetworkCall(HttpClient httpClient, RemoteUrl remoteUrl) {
        this.client = httpClient;
        this.request = remoteUrl;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void loadData(FetchPriority priority, FetchCallback callback) {
        RequestBuilder builder = new RequestBuilder(8);
        String url = this.request.urlString();
        if (url == null) {
            throw new IllegalArgumentException("url == null");
        }
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring(4);
        }
        UrlBuilder urlBuilder = new UrlBuilder(1);
        ParsedUrl parsedUrl = null;
        // Any parse result other than 1 leaves parsedUrl null, which is rejected below with the
        // URL text.
        if (urlBuilder.parse(null, url) == 1) {
            parsedUrl = urlBuilder.build();
        }
        if (parsedUrl == null) {
            throw new IllegalArgumentException("unexpected url: ".concat(url));
        }
        builder.url = parsedUrl;
        for (Map.Entry entry : (Set<Map.Entry>) this.request.headers.asMap().entrySet()) {
            String str = (String) entry.getKey();
            String str2 = (String) entry.getValue();
            ((HeaderListBuilder) builder.headers).add(str, str2);
        }
        CallRequest callRequest = builder.build();
        HttpClient httpClient = this.client;
        // Throws NullPointerException here if the client is null, before any call state is
        // created.
        httpClient.getClass();
        ManagedState managedState = new ManagedState(httpClient, callRequest);
        DaoRepository daoRepository = new DaoRepository(this, callback);
        // The flag makes the call state single-use: a second execution attempt on the same state
        // throws.
        synchronized (managedState) {
            if (managedState.flag) {
                throw new IllegalStateException("Already Executed");
            }
            managedState.flag = true;
        }
        MeasurementCollector measurementCollector = ((HttpClient) managedState.primary).dispatcher;
        AsyncCall asyncCall = new AsyncCall(managedState, daoRepository);
        synchronized (measurementCollector) {
            // run now while under the overall and per-host limits, otherwise queue
            if (((ArrayDeque) measurementCollector.slotC).size() < 64 && measurementCollector.countCallsForHost(asyncCall) < 5) {
                ((ArrayDeque) measurementCollector.slotC).add(asyncCall);
                ((ThreadPoolExecutor) measurementCollector.getExecutorService()).execute(asyncCall);
            } else {
                ((ArrayDeque) measurementCollector.slotB).add(asyncCall);
            }
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final DataOrigin getDataSource() {
        return DataOrigin.REMOTE;
    }

    @Override
    public final void cleanup() {
        try {
            // Each close has its own catch, so a failing stream close does not stop the body from
            // being closed.
            SizedInputStream stream = this.inputStream;
            if (stream != null) {
                stream.close();
            }
        } catch (IOException unused) {
        }
        HttpResponseBody body = this.responseBody;
        if (body != null) {
            try {
                body.close();
            } catch (IOException unused2) {
            }
        }
    }
}
