/*
 * Static wrappers over platform calls: starting a foreground service, registering broadcast
 * receivers with a flags value, building audio-focus requests and notification channels, and
 * waiting on or killing a child process.
 */
package unnamed;

import android.app.Application;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;

import com.talvofen.speedcam.SCApplication;

import java.util.concurrent.TimeUnit;

public abstract class ApiCompat {
  public static void startForegroundCompat(Application application, Intent intent) {
    application.startForegroundService(intent);
  }

  public static void registerExportedReceiver(Context context,
                                              com.google.android.libraries.navigation.internal.aaw.bt receiver,
                                              IntentFilter intentFilter) {
    // The three registration helpers differ only in the flags value handed to registerReceiver: 2
    // here, then 4 and 0.
    context.registerReceiver(receiver, intentFilter, 2);
  }

  public static void registerNotExportedAppReceiver(SCApplication application,
                                                    BroadcastHandler receiver,
                                                    IntentFilter filter) {
    application.registerReceiver(receiver, filter, 4);
  }

  public static void registerLegacyAppReceiver(SCApplication application,
                                               BroadcastHandler broadcastReceiver,
                                               IntentFilter filter) {
    application.registerReceiver(broadcastReceiver, filter, 0);
  }

  public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
    return new AudioFocusRequest.Builder(focusGain);
  }

  public static NotificationChannel newNotificationChannel(int importance,
                                                           String channelId,
                                                           String name) {
    // Parameter order differs from the platform constructor: importance comes first here but last
    // in NotificationChannel.
    return new NotificationChannel(channelId, name, importance);
  }

  public static boolean waitForProcess(Process process, long timeoutMillis) throws InterruptedException {
    // Returns true once the process has exited and false if it is still running when the timeout
    // runs out; an interrupt during the wait propagates to the caller.
    return process.waitFor(timeoutMillis, TimeUnit.MILLISECONDS);
  }

  public static void destroyProcess(Process process) {
    // Returns without waiting for the process to exit; follow with waitForProcess to confirm it
    // has ended.
    process.destroyForcibly();
  }
}
