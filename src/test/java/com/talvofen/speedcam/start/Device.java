package com.talvofen.speedcam.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's part of a start that the host (Robolectric) lacks, for the Launcher: the app's
 * services are created and started as the system would, the user allows what the app asks for,
 * the GPS reports the fixes of {@code -Dstart.track=file} (lines "lat,lon,speed m/s,bearing"),
 * the text-to-speech engine comes up and sounds play. {@code -Dstart.do.N=steps} does the user's
 * steps on screen N: {@code click:view_id}, {@code text:Shown text} (clicks the view, or the list
 * row, that shows it), {@code menu:item_id} (an options-menu item; {@code menu:home} the bar's home button), {@code back},
 * {@code result} (this screen's result goes to the screen that started it, which takes the next steps), {@code drive}
 * (the rest of the track, one fix per {@code -Dstart.track.ms}, 1000) and {@code wait:seconds}.
 */
final class Device {
  private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
  private static final List<Location> track = new ArrayList<>();
  private static ShadowActivity.PermissionsRequest answered;
  private static TextToSpeech engineUp;
  private static Activity last;
  private static int startId;

  private Device() {
  }

  static void start(Application app) throws Exception {
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      System.out.println("sound: " + soundName(app, source));
      return new ShadowMediaPlayer.MediaInfo(300, 0);
    });
    ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
    // a phone with a back camera and its flash (the radar blinks it)
    shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE))
        .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
    String file = System.getProperty("start.track");
    if (file != null) {
      for (String line : Files.readAllLines(Paths.get(file))) {
        String[] v = line.trim().split("\\s*,\\s*");
        if (v.length < 2 || line.startsWith("#")) {
          continue;
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(v[0]));
        fix.setLongitude(Double.parseDouble(v[1]));
        fix.setSpeed(v.length > 2 ? Float.parseFloat(v[2]) : 0f);
        fix.setBearing(v.length > 3 ? Float.parseFloat(v[3]) : 0f);
        fix.setAccuracy(5f);
        track.add(fix);
      }
      // the device already has a fix when the app starts
      report(app, track.remove(0));
    }
    PackageManager pm = app.getPackageManager();
    // the system creates every declared provider when the process starts (Robolectric on first use)
    ProviderInfo[] providers = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
    for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
      ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(info.authority);
      if (client != null) {
        client.close();
      }
    }
    ServiceInfo[] declared = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
    for (ServiceInfo info : declared == null ? new ServiceInfo[0] : declared) {
      Class<? extends Service> cls;
      try {
        cls = Class.forName(info.name).asSubclass(Service.class);
      } catch (ClassNotFoundException e) {
        continue;
      }
      if (!info.name.startsWith(app.getPackageName())) {
        continue;
      }
      Intent intent = new Intent().setClassName(app, info.name);
      ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent).create();
      services.put(info.name, controller);
      shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
          intent, new ComponentName(app, info.name), controller.get().onBind(intent));
    }
  }

  /** Does the user's steps for this screen, then lets the device answer what the app asked. */
  static void act(Activity activity, int screen) throws Exception {
    answer(activity);
    Activity screenActivity = activity;
    Activity starter = last;
    last = activity;
    String steps = System.getProperty("start.do." + screen);
    if (steps == null) {
      return;
    }
    for (String step : steps.split(",")) {
      String[] s = step.trim().split(":", 2);
      System.out.println("  step: " + step.trim());
      switch (s[0]) {
        case "click":
          View view = activity.findViewById(activity.getResources().getIdentifier(
              s[1], "id", activity.getPackageName()));
          if (view == null) {
            System.out.println("  no view " + s[1] + " on this screen");
          } else {
            view.performClick();
          }
          idle(activity, 1000);
          break;
        case "text":
          View shown = null;
          List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(
              activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
          for (int i = windows.size() - 1; shown == null && i >= 0; i--) {
            shown = find(windows.get(i), s[1]);
          }
          if (shown == null) {
            System.out.println("  no text " + s[1] + " on this screen");
          } else {
            click(shown);
          }
          idle(activity, 1000);
          break;
        case "menu":
          int item = activity.getResources().getIdentifier(s[1], "id", activity.getPackageName());
          shadowOf(activity).clickMenuItem(item != 0 ? item : android.R.id.home);
          idle(activity, 1000);
          break;
        case "back":
          activity.onBackPressed();
          idle(activity, 1000);
          break;
        case "drive":
          long ms = Long.getLong("start.track.ms", 1000);
          while (!track.isEmpty()) {
            report(activity.getApplication(), track.remove(0));
            idle(activity, ms);
          }
          break;
        case "result":
          // the screen's result goes back to the screen that started it, which takes the next steps
          shadowOf(starter).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
              shadowOf(activity).getResultIntent());
          activity = starter;
          idle(activity, 1000);
          break;
        case "wait":
          idle(activity, (long) (Double.parseDouble(s[1]) * 1000));
          break;
        default:
          System.out.println("  unknown step " + step);
      }
    }
    if (activity != screenActivity) {
      last = activity;
      System.out.println("  back on " + activity.getClass().getName() + ":");
      Launcher.printTexts(activity.getWindow().getDecorView());
    }
  }

  private static View find(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
        && view.isShown()) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Clicks the row of a list that holds the view, else the view or its nearest clickable parent */
  private static void click(View view) {
    for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
      if (v.getParent() instanceof AdapterView) {
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        return;
      }
      if (v.isClickable()) {
        v.performClick();
        return;
      }
    }
    view.performClick();
  }

  /** Runs a service of the app that was started, as the system would. */
  static void started(Intent intent) {
    ServiceController<? extends Service> controller =
        intent.getComponent() == null ? null : services.get(intent.getComponent().getClassName());
    if (controller != null) {
      controller.withIntent(intent).startCommand(0, ++startId);
    }
  }

  /** The texts of Compose content, the windows over other apps and the services' notifications. */
  static void printMore(View view, Consumer<String> out) {
    if (view instanceof ViewRootForTest) {
      print(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
    }
  }

  static void printWindows(Application app, Activity activity, Consumer<View> texts) {
    WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
      if (view != activity.getWindow().getDecorView() && view.getParent() != null
          && !(view.getContext() instanceof Activity)) {
        System.out.println("window over other apps:");
        texts.accept(view);
      }
    }
    for (ServiceController<? extends Service> controller : services.values()) {
      Notification n = shadowOf(controller.get()).getLastForegroundNotification();
      if (n != null && !shadowOf(controller.get()).isForegroundStopped()) {
        System.out.println("notification of " + controller.get().getClass().getSimpleName() + ": "
            + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
            + n.extras.getCharSequence(Notification.EXTRA_TEXT));
      }
    }
    TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
    if (tts != null) {
      for (String spoken : shadowOf(tts).getSpokenTextList()) {
        System.out.println("spoken: " + spoken);
      }
      shadowOf(tts).clearLastSpokenText();
    }
  }

  private static void print(SemanticsNode node, Consumer<String> out) {
    List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
    if (text != null) {
      for (AnnotatedString s : text) {
        out.accept(s.getText());
      }
    }
    for (SemanticsNode child : node.getChildren()) {
      print(child, out);
    }
  }

  private static String soundName(Application app, DataSource source) {
    try {
      Field field = DataSource.class.getDeclaredField("dataSource");
      field.setAccessible(true);
      String uri = (String) field.get(source);
      return app.getResources().getResourceEntryName(Integer.parseInt(uri.substring(uri.lastIndexOf('/') + 1)));
    } catch (ReflectiveOperationException | RuntimeException e) {
      return String.valueOf(source);
    }
  }

  private static void report(Application app, Location fix) {
    fix.setTime(System.currentTimeMillis());
    fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
  }

  /**
   * Real time passes too, for the app's own threads; what the app asked for meanwhile is answered.
   */
  private static void idle(Activity activity, long ms) throws Exception {
    long end = System.currentTimeMillis() + ms;
    do {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      answer(activity);
    } while (System.currentTimeMillis() < end);
  }

  /** The user allows what the app asks for; started services run; the speech engine comes up. */
  private static void answer(Activity activity) {
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    if (request != null && request != answered) {
      answered = request;
      shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
      int[] results = new int[request.requestedPermissions.length];
      System.out.println("  allowed: " + String.join(", ", request.requestedPermissions));
      activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
    for (Intent i; (i = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
      System.out.println("  started service: " + i.getComponent().getClassName());
      started(i);
    }
    TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
    if (tts != null && tts != engineUp && shadowOf(tts).getOnInitListener() != null) {
      engineUp = tts;
      shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }
  }
}
