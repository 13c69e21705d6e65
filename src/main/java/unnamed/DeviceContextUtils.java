/*
 * Static helpers that forward to Context.createDeviceContext and AudioTrack.Builder.setContext,
 * adding no logic of their own.
 */
package unnamed;

import android.content.Context;
import android.media.AudioTrack;

public abstract class DeviceContextUtils {
    public static Context deviceContext(int i, Context context) {
        return context.createDeviceContext(i);
    }

    public static void setBuilderContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }
}
