/*
 * One class serves many single-method callback and factory interfaces, and kind chooses the
 * behaviour where a method has more than one. Instances come from the six shared KIND_ constants,
 * from the int constructor with any other code, or from the host constructor, which sets kind 7.
 * Only toString, construct and get branch on kind; every other instance method behaves the same
 * for all kinds. Static helpers alongside read a system property, open per-session shared
 * preferences and clear them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzne;
import com.google.android.gms.internal.measurement.zznk;
import com.google.android.gms.internal.measurement.zznp;
import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.internal.measurement.zzpx;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public class TypedHelper implements LocalValueProducer, ValueMapper, StartCallback, FlagSupplier, ByteConverter, ListSupplier, ObjectFactory, ValueSupplier, Continuation, ReceiverValue, ImageLoadCallback, DataClassProvider, ReadHandler, ValueHandler, EncodeStrategyProvider {
    public static final TypedHelper KIND_0 = new TypedHelper(0);
    public static final TypedHelper KIND_1 = new TypedHelper(1);
    public static final TypedHelper KIND_2 = new TypedHelper(2);
    public static final TypedHelper KIND_3 = new TypedHelper(3);
    public static final TypedHelper KIND_4 = new TypedHelper(4);
    public static final TypedHelper KIND_5 = new TypedHelper(5);
    public final int kind;

    /**
     * Reads the debug.layout system property by reflection on SystemProperties.getBoolean, caching
     * the class and method in AndroidViewHost statics on first use. Any exception, a missing
     * method or a non-Boolean result gives false.
     */
    public static final boolean isLayoutDebugEnabled() {
        Object invoke;
        Class cls = AndroidViewHost.systemPropertiesClass;
        try {
            if (AndroidViewHost.systemPropertiesClass == null) {
                Class<?> cls2 = Class.forName("android.os.SystemProperties");
                AndroidViewHost.systemPropertiesClass = cls2;
                AndroidViewHost.getBooleanMethod = cls2.getDeclaredMethod("getBoolean", String.class, Boolean.TYPE);
            }
            Method method = AndroidViewHost.getBooleanMethod;
            Boolean bool = null;
            if (method != null) {
                invoke = method.invoke(null, "debug.layout", Boolean.FALSE);
            } else {
                invoke = null;
            }
            if (invoke instanceof Boolean) {
                bool = (Boolean) invoke;
            }
            if (bool != null) {
                return bool.booleanValue();
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    public static SharedPreferences browserSignInPrefs(Context context, String str) {
        // Each name gets a separate preferences file by suffixing it to a fixed prefix; mode 0 is
        // MODE_PRIVATE.
        return context.getSharedPreferences("com.google.firebase.auth.internal.browserSignInSessionStore." + str, 0);
    }

    public static void clearPrefs(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // All removals share one editor and are committed together by apply, which writes
        // asynchronously.
        for (String str : sharedPreferences.getAll().keySet()) {
            edit.remove(str);
        }
        edit.apply();
    }

    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // Flag 64 is GET_SIGNATURES; an unknown package throws NameNotFoundException.
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    public Object then(Task task) {
        return null;
    }

    public String toString() {
        // Only kinds 8 and 28 have readable names; all other kinds use Object's default.
        switch (this.kind) {
            case 8:
                return "Arrangement#Start";
            case 28:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }

    @Override
    public Object construct() {
        // Kind 15 builds an ArrayDeque; every other kind builds a LinkedHashMap.
        switch (this.kind) {
            case 15:
                return new ArrayDeque();
            default:
                return new LinkedHashMap();
        }
    }

    @Override
    public Object get() {
        // Kinds 0 to 3 each pick a supplier, and all other kinds fall through to zznk.zzb. Each
        // branch reads MeasurementConfig.definitions without using it, which makes that class
        // initialize before the call.
        switch (this.kind) {
            case 0: {
                List definitions = MeasurementConfig.definitions;
                // The result is narrowed to int, so it boxes as Integer.
                return (int) zzne.zzah();
            }
            case 1: {
                List definitions = MeasurementConfig.definitions;
                return zzpg.zzf();
            }
            case 2:
                return zzpx.zza();
            case 3: {
                List definitions = MeasurementConfig.definitions;
                return zznp.zze();
            }
            default: {
                List definitions = MeasurementConfig.definitions;
                return zznk.zzb();
            }
        }
    }

    public TypedHelper(int i) {
        this.kind = i;
    }

    public TypedHelper(AndroidViewHost host) {
        this.kind = 7;
        HostMode[] modes = HostMode.$VALUES;
    }

    @Override
    public Class dataClass() {
        return InputStream.class;
    }

    @Override
    public Object apply(Object obj) {
        return obj;
    }

    @Override
    public Object supply() {
        return new ArrayList<>();
    }

    @Override
    public byte[] copyRange(int offset, byte[] bytes, int length) {
        // Copies length bytes starting at offset into a new array. A range past either array's end
        // throws IndexOutOfBoundsException, and a negative length throws
        // NegativeArraySizeException.
        byte[] copy = new byte[length];
        System.arraycopy(bytes, offset, copy, 0, length);
        return copy;
    }

    @Override
    public Object produce(FactoryScope scope) {
        // Calls the scope's factory, which must be a Function0 or the cast fails.
        return ((Function0) scope.factory).invoke();
    }

    @Override
    public void arrange(Position position, int totalSize, int[] sizes, Deadline deadline, int[] outPositions) {
        // Left-to-right packs the sizes from the start; any other value places them against the
        // end of totalSize.
        if (deadline == Deadline.Ltr) {
            Arrangements.placeStart(sizes, outPositions, false);
        } else {
            Arrangements.placeEnd(totalSize, sizes, outPositions, true);
        }
    }

    @Override
    public void onStarted() {
    }

    @Override
    public KotlinType getType() {
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public boolean encode(Object obj, File file, TransformOptions transformOptions) {
        boolean encoded = false;
        GifDrawable gifDrawable = (GifDrawable) ((Resource) obj).get();
        try {
            // Writes the decoder's source bytes straight to the file; the read-only view leaves
            // the shared buffer's position and limit untouched.
            TypeHolder.toFile(((GifDecoderImpl) gifDrawable.state.decoder).source.buffer.asReadOnlyBuffer(), file);
            encoded = true;
        } catch (IOException e) {
            // Level 5 is Log.WARN. The failure is logged only when that tag allows warnings, and
            // is reported by returning false.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
        }
        return encoded;
    }

    @Override
    public void onBitmapLoaded(BitmapPool bitmapPool, Bitmap bitmap) {
    }

    @Override
    public int encodeStrategy(TransformOptions transformOptions) {
        return 1;
    }

    @Override
    public Object convert(byte[] bytes) {
        // ByteArrayInputStream reads the given array directly, so later changes to the array show
        // through the stream.
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public int read(ValueReader reader, int i, Object obj, int i2) {
        Void unused = (Void) obj;
        // The value argument is ignored; the result is the reader's readValue result.
        return reader.readValue();
    }
}
