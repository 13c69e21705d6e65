package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.talvofen.speedcam.LandingActivity;
import com.talvilor.android.library.HavariaUploader;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.SecretKey;
import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * One class serving several unrelated roles, chosen by kind. What primary, secondary, tertiary and
 * flag hold depends on the constructor used. Each method casts them to the types one kind stores,
 * so calling it on another kind fails with a ClassCastException.
 */
public final class ManagedState implements Observer2 {

    public final int kind;

    public Object primary;
    public Object secondary;
    public Object tertiary;

    public boolean flag;

    /**
     * Kind 10 leaves every field null and flag false. Any other kind gets a fresh Object, two
     * empty lists and flag true.
     */
    public ManagedState(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                break;
            default:
                primary = new Object();
                secondary = new ArrayList<>();
                tertiary = new ArrayList<>();
                flag = true;
                break;
        }
    }

    /**
     * Kind 7 forwards events to observer2. While flag is true, a completion before any item
     * resubscribes to secondary instead of completing. tertiary holds the current upstream
     * disposable.
     */
    public ManagedState(Observer2 observer2, Observable firebaseInstanceId) {
        this.kind = 7;
        this.primary = observer2;
        this.secondary = firebaseInstanceId;
        this.flag = true;
        this.tertiary = new DisposableReference();
    }

    /**
     * Kind 0. Only client2's fields are assigned here, and each null one gets a process-wide
     * default.
     */
    public ManagedState(HttpClient client, CallRequest request) {
        this.kind = 0;
        HttpClient client2 = new HttpClient(client);
        if (client2.proxySelector == null) {
            client2.proxySelector = ProxySelector.getDefault();
        }
        if (client2.cookieHandler == null) {
            client2.cookieHandler = CookieHandler.getDefault();
        }
        if (client2.socketFactory == null) {
            client2.socketFactory = SocketFactory.getDefault();
        }
        if (client2.sslSocketFactory == null) {
            SSLSocketFactory factory;
            // The shared defaultSslSocketFactory is created once, lazily, and reused by every
            // later call.
            synchronized (client) {
                if (HttpClient.defaultSslSocketFactory == null) {
                    try {
                        SSLContext instance = SSLContext.getInstance("TLS");
                        // Null arguments make the TLS context use the platform's default key
                        // managers, trust managers and random source.
                        instance.init(null, null, null);
                        HttpClient.defaultSslSocketFactory = instance.getSocketFactory();
                    } catch (GeneralSecurityException e) {
                        // Failing to obtain a TLS context is treated as impossible rather than as
                        // a recoverable error.
                        throw new AssertionError();
                    }
                }
                factory = HttpClient.defaultSslSocketFactory;
            }
            client2.sslSocketFactory = factory;
        }
        if (client2.hostnameVerifier == null) {
            client2.hostnameVerifier = HostnameVerifiers.DEFAULT;
        }
        if (client2.certificatePinner == null) {
            client2.certificatePinner = CertificatePins.DEFAULT;
        }
        if (client2.authenticator == null) {
            client2.authenticator = UnitValue.INSTANCE;
        }
        if (client2.proxyAuthenticator == null) {
            client2.proxyAuthenticator = Authenticators.DEFAULT;
        }
        if (client2.connectionSpecs == null) {
            client2.connectionSpecs = HttpClient.DEFAULT_CONNECTION_SPECS;
        }
        if (client2.protocols == null) {
            client2.protocols = HttpClient.DEFAULT_PROTOCOLS;
        }
        if (client2.dns == null) {
            client2.dns = Authenticator.SYSTEM;
        }
        this.primary = client2;
        this.secondary = request;
    }

    /**
     * Kind 8. The SetupTask holds a reference back to this instance.
     */
    public ManagedState(KeyStore2 keyStore2, ConfigProvider configProvider) {
        this.kind = 8;
        this.tertiary = new SetupTask(this, 2);
        this.secondary = keyStore2;
        this.primary = configProvider;
    }

    /**
     * Kind 9. The buffer holds 8192 when success is true, otherwise 1024. The mark starts false,
     * meaning nothing is pending, and secondary holds the queued task or null.
     */
    public ManagedState(TaskQueue taskQueue, boolean success) {
        this.kind = 9;
        this.tertiary = taskQueue;
        this.secondary = new AtomicReference<>(null);
        this.flag = success;
        this.primary = new AtomicMarkableReference<>(
                new LogBuffer(success ? 8192 : 1024), false);
    }

    public ManagedState(FirebaseMessaging firebaseInstanceId, Provider2 deferredManager) {
        this.kind = 3;
        this.tertiary = firebaseInstanceId;
        this.primary = deferredManager;
    }

    /**
     * Kind 1. secondary records which of the valueCount values were written, and is null when the
     * entry is already readable.
     */
    public ManagedState(DiskStore lifecycle, Entry lifecycleListener) {
        this.kind = 1;
        this.tertiary = lifecycle;
        this.primary = lifecycleListener;
        this.secondary = lifecycleListener.readable
                ? null : new boolean[lifecycle.valueCount];
    }

    /**
     * Kind 2. Same as kind 1, sized by directoryCount instead.
     */
    public ManagedState(DiskEditorHolder editor, Snapshot snapshot) {
        this.kind = 2;
        this.tertiary = editor;
        this.primary = snapshot;
        this.secondary = snapshot.readable
                ? null : new boolean[editor.directoryCount];
    }

    public ManagedState(LandingActivity mTarget, boolean isUnexpected, Listener listener) {
        kind = 6;
        primary = mTarget;
        flag = isUnexpected;
        secondary = listener;
    }

    /**
     * Kind 5. secondary is an empty head node and tertiary the tail that appends link onto. flag
     * false keeps null values in toString.
     */
    public ManagedState(String tag) {
        kind = 5;
        secondary = new FragmentState(16);
        tertiary = secondary;
        flag = false;
        primary = tag;
    }

    /**
     * Kind 12. The key must be non-empty. The stored value is cached in secondary after the first
     * read.
     */
    public ManagedState(PrefsHolder settingsContainer, String storeKey) {
        kind = 12;
        tertiary = settingsContainer;
        Checks.checkNotEmpty(storeKey);
        primary = storeKey;
    }

    /**
     * Kind 11. The context is held weakly so this object does not keep it alive.
     */
    public ManagedState(Context applicationContext, String tag, boolean error) {
        this.kind = 11;
        new String(new byte[]{72, 101, 97, 114, 116, 98, 101, 97, 116, 83, 101, 114, 118, 105, 99, 101});
        this.tertiary = null;
        primary = new WeakReference<>(applicationContext);
        secondary = tag;
        flag = error;
    }

    /**
     * Runs the call, answering auth challenges and redirects, and returns the first response that
     * needs no follow-up. Each attempt replaces call.tertiary with a new RetryState.
     */
    public static Response followRedirects(ManagedState call) throws IOException {
        HttpClient client = (HttpClient) call.primary;
        if (client.interceptors.size() > 0) {
            client.interceptors.get(0);
            throw new ClassCastException();
        }
        CallRequest originalRequest = (CallRequest) call.secondary;
        call.tertiary = new RetryState(client, originalRequest, null, null, null);
        // Up to 20 follow-ups are allowed. The 21st ends the loop with a ProtocolException.
        int followUpCount = 0;
        DataCollectionHelper allocation;
        while (true) {
            // The connection is released unless the request succeeded or a retry took over.
            boolean releaseConnection = true;
            try {
                ((RetryState) call.tertiary).connect();
                ((RetryState) call.tertiary).finishRequest();
                // Reached only when both connect and finishRequest returned normally.
                releaseConnection = false;
            } catch (RouteException e) {
                // A non-null result is a new state to retry with. Null means no route is left, so
                // the underlying cause is thrown.
                RetryState recovered = ((RetryState) call.tertiary).recoverRoute(e);
                if (recovered == null) {
                    throw e.lastException;
                }
                // The retry keeps the allocation, so the finally block must not release it.
                releaseConnection = false;
                call.tertiary = recovered;
                continue;
            } catch (IOException e) {
                RetryState recovered = ((RetryState) call.tertiary).recover(e);
                if (recovered == null) {
                    throw e;
                }
                releaseConnection = false;
                call.tertiary = recovered;
                continue;
            } finally {
                if (releaseConnection) {
                    ((RetryState) call.tertiary).close().release(false, true, false);
                }
            }

            RetryState retryState = (RetryState) call.tertiary;
            Response response = retryState.response;
            if (response == null) {
                throw new IllegalStateException();
            }
            DataCollectionHelper streamAllocation = retryState.allocation;
            ConnectionHolder connectionHolder;
            synchronized (streamAllocation) {
                connectionHolder = (ConnectionHolder) streamAllocation.connection;
            }
            RouteInfo route;
            if (connectionHolder != null) {
                route = connectionHolder.route;
            } else {
                route = null;
            }
            HttpClient client2 = retryState.client;
            Proxy proxy;
            if (route != null) {
                proxy = route.proxy;
            } else {
                client2.getClass();
                proxy = null;
            }
            int code = retryState.response.code;
            CallRequest callRequest = retryState.request;
            String method = callRequest.method;

            // Follow-up request for auth challenges and redirects; null when the response is final.
            CallRequest followUp = null;
            // 401 and 407 go to the authenticator. 307 and 308 are followed only for GET and HEAD.
            // 300 to 303 are followed for any method.
            if (code == 401) {
                followUp = AuthHelper.authenticate(client2.authenticator, retryState.response, proxy);
            } else if (code == 407) {
                if (proxy.type() != Proxy.Type.HTTP) {
                    throw new ProtocolException("Received HTTP_PROXY_AUTH (407) code while not using proxy");
                }
                followUp = AuthHelper.authenticate(client2.authenticator, retryState.response, proxy);
            } else if ((code == 307 || code == 308)
                    ? (method.equals("GET") || method.equals("HEAD"))
                    : (code >= 300 && code <= 303)) {
                if (client2.followRedirects) {
                    String location = retryState.response.header("Location");
                    if (location != null) {
                        RequestUrl requestUrl = callRequest.url;
                        UrlBuilder urlBuilder = new UrlBuilder(1);
                        RequestUrl redirectUrl;
                        // A result of 1 means Location resolved against the request URL. Anything
                        // else leaves the response unfollowed.
                        if (urlBuilder.parse(requestUrl, location) == 1) {
                            redirectUrl = urlBuilder.build();
                        } else {
                            redirectUrl = null;
                        }
                        // A redirect that changes scheme is followed only when followSslRedirects
                        // is set.
                        if (redirectUrl != null
                                && (redirectUrl.scheme.equals(requestUrl.scheme) || client2.followSslRedirects)) {
                            RequestBuilder requestBuilder = callRequest.newBuilder();
                            // Methods that may carry a body are turned into GET, except PROPFIND,
                            // which keeps its method. The body headers are removed in both cases.
                            if (HttpMethods.permitsRequestBody(method)) {
                                if (!method.equals("PROPFIND")) {
                                    requestBuilder.method("GET");
                                } else {
                                    requestBuilder.method(method);
                                }
                                ((HeadersBuilder) requestBuilder.headers).removeAll("Transfer-Encoding");
                                ((HeadersBuilder) requestBuilder.headers).removeAll("Content-Length");
                                ((HeadersBuilder) requestBuilder.headers).removeAll("Content-Type");
                            }
                            // Authorization is kept only when the redirect target can share the
                            // current connection.
                            if (!retryState.sameConnection(redirectUrl)) {
                                ((HeadersBuilder) requestBuilder.headers).removeAll("Authorization");
                            }
                            requestBuilder.url = redirectUrl;
                            followUp = requestBuilder.build();
                        }
                    }
                }
            }

            // Final response: the allocation is released before the response is returned.
            if (followUp == null) {
                ((RetryState) call.tertiary).allocation.release(false, true, false);
                return response;
            }
            // The closed state's allocation may be handed on to the follow-up request.
            allocation = ((RetryState) call.tertiary).close();
            if (++followUpCount > 20) {
                break;
            }
            // The allocation is reused only when the follow-up URL can share the connection.
            // Otherwise it is released and the next state starts without one.
            if (!((RetryState) call.tertiary).sameConnection(followUp.url)) {
                allocation.release(false, true, false);
                allocation = null;
            }
            // The previous response is passed to the new state along with the follow-up request.
            call.tertiary = new RetryState((HttpClient) call.primary, followUp, allocation, null, response);
        }
        // Reached only through the break after the 21st follow-up.
        allocation.release(false, true, false);
        throw new ProtocolException(ServerPoiUtils.buildWithInt(followUpCount, "Too many follow-up requests: "));
    }

    @Override
    public void onSubscribe(Disposable newDisposable) {
        // Installs the new disposable and disposes the one it replaces. Once the slot holds
        // DISPOSED, the new one is disposed at once.
        while (true) {
            AtomicReference atomicDisposable = (DisposableReference) tertiary;
            Disposable oldDisposable = (Disposable) atomicDisposable.get();
            if (oldDisposable == DisposableHelper.DISPOSED) {
                if (newDisposable != null) {
                    newDisposable.dispose();
                }
                return;
            }
            // The swap is retried only while the slot is unchanged. Otherwise the outer loop
            // rereads it to check for DISPOSED.
            do {
                if (atomicDisposable.compareAndSet(oldDisposable, newDisposable)) {
                    if (oldDisposable != null) {
                        oldDisposable.dispose();
                    }
                    return;
                }
            } while (atomicDisposable.get() == oldDisposable);
        }
    }

    @Override
    public void onNext(Object t) {
        // After any item, a later completion is passed on instead of resubscribing.
        if (flag) {
            flag = false;
        }

        ((Observer2) primary).onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        ((Observer2) primary).onError(e);
    }

    @Override
    public void onComplete() {
        // Only a completion with no items resubscribes, and only once, because flag is cleared
        // first.
        if (flag) {
            flag = false;
            ((Observable) secondary).f(this);
        } else {
            ((Observer2) primary).onComplete();
        }
    }

    /**
     * Appends a node at the tail. toString may skip it when value is null and flag is set.
     */
    public void appendEntry(Object value, String key) {
        FragmentState entry = new FragmentState(16);
        ((FragmentState) tertiary).secondary = entry;
        tertiary = entry;
        entry.primary = value;
        entry.flag = key;
    }

    public void putInt(int value, String key) {
        putString(key, String.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    public void putLong(long value, String key) {
        putString(key, String.valueOf(value));
    }

    /**
     * OrderedState nodes are always printed by toString, even when flag drops null values.
     */
    public void putString(String key, String value) {
        FragmentState entry = new OrderedState(16);
        ((FragmentState) tertiary).secondary = entry;
        tertiary = entry;
        entry.primary = value;
        entry.flag = key;
    }

    /**
     * Kind 1 runs under the store's lock. A second abort or commit throws, and the edit is
     * completed only while this editor still owns the entry. Other kinds delegate to
     * DiskEditorHolder.
     */
    public void abort() {
        switch (kind) {
            case 1:
                synchronized ((DiskStore) tertiary) {
                    if (flag) {
                        throw new IllegalStateException();
                    }
                    Entry entry = (Entry) primary;
                    if (entry.owner == this) {
                        ((DiskStore) tertiary).completeEdit(this, false);
                    }
                    flag = true;
                }
                return;
            default:
                DiskEditorHolder.completeEdit((DiskEditorHolder) tertiary, this, false);
                return;
        }
    }

    /**
     * Throws if already committed or aborted. The edit is completed only while this editor still
     * owns the entry.
     */
    public void commit() {
        synchronized ((DiskStore) tertiary) {
            if (flag) {
                throw new IllegalStateException();
            }
            Entry entry = (Entry) primary;
            if (entry.owner == this) {
                ((DiskStore) tertiary).completeEdit(this, true);
            }
            flag = true;
        }
    }

    /**
     * Deletes every dirty file and detaches this editor. A failed delete does not stop the
     * remaining ones.
     */
    public void abortAndDelete() {
        Entry entry = (Entry) primary;
        if (entry.owner == this) {
            for (int i = 0; i < ((DiskStore) tertiary).valueCount; i++) {
                try {
                    ((DiskStore) tertiary).fileSystem.delete(entry.dirtyFiles[i]);
                } catch (IOException e) {
                    // best effort; remaining files are still deleted
                }
            }
            entry.owner = null;
        }
    }

    /**
     * Returns the first file of the entry being edited, marking it as written
     * when the entry is not yet readable.
     */
    public File getFile() {
        // Throws when another editor now owns the snapshot. The directory is created so the caller
        // can write the returned file.
        DiskEditorHolder editor = (DiskEditorHolder) tertiary;
        synchronized (editor) {
            Snapshot snapshot = (Snapshot) primary;
            if (snapshot.owner != this) {
                throw new IllegalStateException();
            }
            if (!snapshot.readable) {
                ((boolean[]) secondary)[0] = true;
            }
            File dirtyFile = snapshot.files[0];
            editor.directory.mkdirs();
            return dirtyFile;
        }
    }

    @Override
    public String toString() {
        // Kind 5 prints tag{key=value, ...}. For example, tag "A" with putInt(3, "n") and then
        // appendEntry("x", null) gives "A{n=3, x}".
        switch (kind) {
            case 5:
                boolean removeTrailingLineBreak = flag;
                StringBuilder result = new StringBuilder(32);
                result.append((String) primary);
                result.append('{');
                String separator = "";

                for (FragmentState node = (FragmentState) ((FragmentState) secondary).secondary; node != null;
                     node = (FragmentState) node.secondary) {
                    Object value = node.primary;
                    // With flag set, null values added by appendEntry are left out.
                    if (node instanceof OrderedState || value != null || !removeTrailingLineBreak) {
                        result.append(separator);
                        separator = ", ";

                        String manifestKey = (String) node.flag;
                        if (manifestKey != null) {
                            result.append(manifestKey);
                            result.append('=');
                        }
                        if (value == null || !value.getClass().isArray()) {
                            result.append(value);
                        } else {
                            // Wrapping the array lets deepToString also format primitive arrays.
                            // The outer brackets are then trimmed, so int[]{1, 2} becomes "[1,
                            // 2]".
                            String arrayString = Arrays.deepToString(new Object[]{value});
                            result.append(arrayString, 1, arrayString.length() - 1);
                        }
                    }
                }
                result.append('}');
                return result.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Returns true when the upload ran, or when the lock was held elsewhere and nothing was sent.
     * Returns false when there is no key, when isEnabled is true, or on any failure.
     */
    public boolean sendPendingReport() {
        try {
            Context context = (Context) ((WeakReference) primary).get();
            KeyStore2 keyStore = KeyStore2.getInstance(context);
            keyStore.load();
            if ((SecretKey) keyStore.secretKey != null && !ImageHeaderUtil.isEnabled()) {
                String name = WorkerSettings.class.getName();
                Store store = DatabaseManager.getInstance(context).getStore();
                // The lock is released on both the success and the failure path of the upload.
                if (store.lock(name, (String) tertiary).acquired) {
                    try {
                        new HavariaUploader(context).uploadData((String) secondary, flag);
                    } catch (Throwable e) {
                        store.unlock(name);
                        return false;
                    }
                    store.unlock(name);
                }
                return true;
            }
        } catch (Throwable e) {
            // any failure counts as not sent
        }
        return false;
    }

    public synchronized boolean isAutoInitEnabled() {
        ensureAutoInitLoaded();

        Boolean enabled = (Boolean) secondary;
        // A stored or manifest value wins. Otherwise the app's own setting applies.
        return enabled != null ? enabled : ((FirebaseMessaging) tertiary).a.isAutoInitEnabled();
    }

    /**
     * Loads the setting only once. flag is set even when nothing was found, so the lookup is not
     * repeated.
     */
    public synchronized void ensureAutoInitLoaded() {
        if (flag) { // already loaded
            return;
        }
        secondary = readAutoInitFlag();
        if (secondary == null) {

            Callback listener = new Callback(15);
            Registry registry = (Registry) (Provider2) primary;
            registry.register(registry.defaultExecutor, listener);
        }
        flag = true;
    }

    /**
     * Marks index as written when the entry is not yet readable. index must be below the entry's
     * value count. Throws after commit or abort. Returns a NullSink when this editor no longer
     * owns the entry or the file cannot be opened.
     */
    public Sink openSink(int index) {
        NullSink nullSink;
        synchronized ((DiskStore) tertiary) {
            if (flag) {
                throw new IllegalStateException();
            }
            Entry entry = (Entry) primary;
            if (entry.owner == this) {
                if (!entry.readable) {
                    ((boolean[]) secondary)[index] = true;
                }
                File file = entry.dirtyFiles[index];
                OutputStreamSink sink;
                try {
                    try {
                        // A null file is not caught and reaches the caller as
                        // IllegalArgumentException.
                        if (file == null) {
                            throw new IllegalArgumentException("file == null");
                        }
                        FileOutputStream stream = new FileOutputStream(file);
                        sink = new OutputStreamSink(new StreamTimeout(), stream);
                    } catch (FileNotFoundException e) {
                        // Create missing parent directories and retry once.
                        file.getParentFile().mkdirs();
                        FileOutputStream stream = new FileOutputStream(file);
                        sink = new OutputStreamSink(new StreamTimeout(), stream);
                    }
                } catch (FileNotFoundException e) {
                    return new NullSink();
                }
                return new EditorSink(this, sink, 1);
            }
            nullSink = new NullSink();
        }
        return nullSink;
    }

    /**
     * The preference comes first, then the manifest meta-data. Returns null when neither sets a
     * value.
     */
    public Boolean readAutoInitFlag() {
        AppHandle app = ((FirebaseMessaging) tertiary).a;
        app.checkNotDeleted();
        Context context = app.context;

        SharedPreferences prefs =
                context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        if (prefs.contains("auto_init")) {
            return prefs.getBoolean("auto_init", false);
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo =
                        packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null
                        && applicationInfo.metaData != null
                        && applicationInfo.metaData.containsKey(
                        "firebase_messaging_auto_init_enabled")) {
                    return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // This shouldn't happen as we are checking for own package
        }
        return null;
    }

    /**
     * Returns false when the buffer rejects the pair. Otherwise the buffer is marked pending, and
     * a new task is queued only when none is waiting in secondary.
     */
    public boolean submitIfAbsent(String str, String str2) {
        synchronized (this) {
            if (!((LogBuffer) ((AtomicMarkableReference) primary).getReference()).add(str, str2)) {
                return false;
            }
            AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) primary;
            atomicMarkableReference.set((LogBuffer) atomicMarkableReference.getReference(), true);
        }
        ZipExecutor task = new ZipExecutor(this, 9);
        AtomicReference atomicReference = (AtomicReference) secondary;
        // The swap is retried only while the slot is still empty. A task already queued is left to
        // run instead.
        do {
            if (atomicReference.compareAndSet(null, task)) {
                ((RequestBuilder) ((TaskQueue) tertiary).queue).enqueue(task);
                return true;
            }
        } while (atomicReference.get() == null);

        return true;
    }

    /**
     * The first call reads the preference and caches the result, including null. Later changes
     * made elsewhere are not seen.
     */
    public String getStoredString() {
        if (!flag) {
            flag = true;
            PrefsHolder settingsContainer = (PrefsHolder) tertiary;
            secondary = settingsContainer.prefs().getString((String) primary, null);
        }
        return (String) secondary;
    }

    public void setStoredString(String str) {
        PrefsHolder settingsContainer = (PrefsHolder) tertiary;
        SharedPreferences.Editor edit = settingsContainer.prefs().edit();
        edit.putString((String) primary, str);
        // apply writes the preference asynchronously, and the cache is updated at once.
        edit.apply();
        secondary = str;
    }

}
