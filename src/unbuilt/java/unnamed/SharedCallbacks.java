/*
 * Puts many one-method callback implementations in one class. The int kind set at construction
 * changes the result only in then(Object), create, get and toString; every other method ignores
 * it. The static instances ZERO to SIX carry kinds 0 to 6, and the HandlerOwner constructor fixes
 * kind 7. Two static helpers also decode a base64 image data URL into a stream and open an HTTP
 * GET connection.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.google.android.gms.internal.measurement.zzne;
import com.google.android.gms.internal.measurement.zznp;
import com.google.android.gms.internal.measurement.zzoo;
import com.google.android.gms.internal.measurement.zzot;
import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.internal.measurement.zzpy;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.talvofen.speedcam.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects the behaviour.
 */
public final class SharedCallbacks implements
        ErrorConsumer,
        ProviderFactory2,
        SummarySource,
        Continuation,
        ProgressSource,
        FileEncoder,
        ReceiverValue,
        ValueSupplier,
        ListRecycler,
        ByteTransform,
        SlotWriter,
        InstanceFactory,
        VerticalPlacement,
        ResultHandler,
        SuccessContinuation,
        SharedHandler {
    public static final SharedCallbacks ZERO = new SharedCallbacks(0);
    public static final SharedCallbacks ONE = new SharedCallbacks(1);
    public static final SharedCallbacks TWO = new SharedCallbacks(2);
    public static final SharedCallbacks THREE = new SharedCallbacks(3);
    public static final SharedCallbacks FOUR = new SharedCallbacks(4);
    public static final SharedCallbacks FIVE = new SharedCallbacks(5);
    public static final SharedCallbacks SIX = new SharedCallbacks(6);
    public static SharedCallbacks current;
    public final int kind;

    public SharedCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * Checks, in order, the data:image prefix, a comma, and that the text before the first comma
     * ends in ;base64; each failure throws IllegalArgumentException. For example
     * data:image/png;base64,<payload> decodes only the text after the comma.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        var commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        var base64 = Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT);
        return new ByteArrayInputStream(base64);
    }

    /**
     * The connection is opened and connected before it is wrapped, so network failures surface
     * here as IOException; a non-HTTP URL fails the cast.
     */
    public static ConnectionHandle openConnection2(String url) throws IOException {
        var url2 = new URL(url);
        var urlConnection = (HttpURLConnection) url2.openConnection();
        urlConnection.setRequestMethod("GET");
        urlConnection.connect();
        return new ConnectionHandle(urlConnection);
    }

    /**
     * The owner is not kept; the call below throws NullPointerException when SharedState.instance
     * is null.
     */
    public SharedCallbacks(HandlerOwner owner) {
        this(7);
        SharedState.instance.getClass();
    }

    /**
     * Passes five fields of state to ContextBoundProvider in a different order; receiver must be a
     * String and receivers a ProviderCallback, or the casts throw.
     */
    @Override
    public ProviderHandle createProvider(ScreenStateReceiver state) {
        var name = (String) state.receiver;
        var initialState = state.receivers;
        var annotations = state.context;
        var representationAnnotation = state.registered;
        var synchronous = state.useMapRemoval;
        return new ContextBoundProvider(annotations, name, (ProviderCallback) initialState, representationAnnotation, synchronous);
    }

    @Override
    public Task then(Object value) {
        // Kind 6 passes a bundle through unless it holds the google.messenger key, which gives a
        // null result; a null bundle also gives null. Other kinds give Boolean.TRUE.
        return switch (kind) {
            case 6 -> {
                var bundle = (Bundle) value;
                int result = TaskRegistry.code;
                yield (bundle == null || !bundle.containsKey("google.messenger")) ? Tasks.forResult(bundle) : Tasks.forResult(null);

            }
            default -> Tasks.forResult(Boolean.TRUE);
        };
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        DimensionUtils.reportError(new WrappedError(th));
    }

    @Override
    public CharSequence summaryOf(Preference preference) {
        EditTextPreference editText = (EditTextPreference) preference;
        editText.getClass();
        // Returns the entered text, or the not_set string when the text is empty.
        return !TextUtils.isEmpty(editText.getText()) ? editText.getText() : editText.getContext().getString(R.string.not_set);
    }

    /**
     * Copies i2 bytes from offset i into a new array; for example i = 2 and i2 = 3 return
     * bytes[2..4]. A range past the end throws IndexOutOfBoundsException.
     */
    @Override // unnamed.ByteTransform
    public byte[] transform(int i, byte[] bytes, int i2) {
        var duplicate = new byte[i2];
        System.arraycopy(bytes, i, duplicate, 0, i2);
        return duplicate;
    }

    /**
     * checkProgress and currentFrame always throw, while the other progress methods describe a
     * fixed range from 0 to 1.
     */
    @Override
    public boolean checkProgress(float f) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public FrameValue currentFrame() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean hasChangedAt(float f) {
        return false;
    }

    @Override
    public KotlinType getType() {
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public float endProgress() {
        return 1.0F;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    /**
     * The object must be a ByteBuffer; an IOException is logged only when the ByteBufferEncoder
     * tag allows debug output, and the method returns false.
     */
    @Override
    public boolean encode(Object obj, File file, TransformOptions options) {
        try {
            TypeHolder.writeToFile(((ByteBuffer) obj), file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    @Override
    public void recycle(Object obj) {
        ((List) obj).clear();
    }

    @Override
    public float startProgress() {
        return 0.0F;
    }

    /**
     * Moves the cursor forward by i and returns 0, ignoring obj and i2.
     */
    @Override
    public int write(WriteCursor cursor, int i, Object obj, int i2) {
        cursor.advance(i);
        return 0;
    }

    /**
     * Kind 16 gives a new ArrayList; any other kind, every static instance included, gives
     * FlagState(true).
     */
    @Override
    public Object create() {
        return switch (kind) {
            case 16 -> new ArrayList();
            default -> new FlagState(true);
        };
    }

    /**
     * A failed task is logged with its exception but not rethrown; null is returned either way.
     */
    @Override
    public Object then(Task task) {
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }

    @Override
    public Object get() {
        // Kinds 0 to 4 pick zzpy.zzb, zzot.zzc, zzpg.zzb, zzne.zzv and zznp.zzc in that order;
        // FIVE, SIX and any other kind use zzoo.zzb.
        return switch (kind) {
            case 0 -> {
                List entries = MeasurementConfig.entries;
                yield zzpy.zzb();
            }
            case 1 -> {
                List entries = MeasurementConfig.entries;
                yield zzot.zzc();
            }
            case 2 -> {
                List entries = MeasurementConfig.entries;
                yield zzpg.zzb();
            }
            case 3 -> {
                List entries = MeasurementConfig.entries;
                yield zzne.zzv();
            }
            case 4 -> {
                List entries = MeasurementConfig.entries;
                yield zznp.zzc();
            }
            default -> {
                List entries = MeasurementConfig.entries;
                yield zzoo.zzb();
            }
        };
    }

    @Override
    public String toString() {
        // Only kind 9 has its own text; every other kind uses Object.toString.
        return switch (kind) {
            case 9 -> "Arrangement#Top";
            default -> super.toString();
        };
    }
}
