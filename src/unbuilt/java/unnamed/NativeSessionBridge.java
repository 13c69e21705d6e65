/*
 * Answers session queries by forwarding them to a delegate bridge held in an atomic reference.
 * While no delegate is set, it falls back to NO_OP settings or false. Requests to open a native
 * session are logged at verbose level and registered as an OpenSessionTask with the registrar.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeSessionBridge {
    public static final SessionSettings NO_OP = new SessionSettings(18);
    public final AtomicReference<NativeSessionBridge> delegate = new AtomicReference<>(null);
    public final Registrar deferred;

    public NativeSessionBridge(Registrar registrar) {
        this.deferred = registrar;
        // At construction, registers a DeferredCallback bound to this bridge with the registrar.
        registrar.register(new DeferredCallback(this, 6));
    }

    public final SessionSettings getSettingsFor(String str) {
        // The reference is read once per call, so a delegate stored concurrently takes effect from
        // the next call.
        NativeSessionBridge nativeSessionBridge = this.delegate.get();
        return nativeSessionBridge == null ? NO_OP : nativeSessionBridge.getSettingsFor(str);
    }

    public final boolean isDelegateReady() {
        NativeSessionBridge nativeSessionBridge = this.delegate.get();
        return nativeSessionBridge != null && nativeSessionBridge.isDelegateReady();
    }

    public final boolean hasSession(String str) {
        NativeSessionBridge nativeSessionBridge = this.delegate.get();
        return nativeSessionBridge != null && nativeSessionBridge.hasSession(str);
    }

    public final void deferNativeSession(String sessionId, long time, SessionMetadata metadata) {
        String message = Strings.concat("Deferring native open session: ", sessionId);
        // Priority 2 is Log.VERBOSE. The message string is built before this check, even when
        // verbose logging is off.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        this.deferred.register(new OpenSessionTask(sessionId, time, metadata));
    }
}
