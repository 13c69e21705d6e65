package com.talvofen.speedcam.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;
import com.talvofen.speedcam.InitialActivityTest;
import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.server.AppServer;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's part of a start that the host (Robolectric) lacks, for the Launcher: the app's
 * services are created and started as the system would, the user allows what the app asks for,
 * the GPS reports the fixes of {@code -Dstart.track=file} (lines "lat,lon,speed m/s,bearing"),
 * the text-to-speech engine comes up and sounds play. {@code -Dstart.do.N=steps} does the user's
 * steps on screen N: {@code click:view_id} (on the screen, else in a window over it), {@code text:Shown text} (clicks the view, or the list
 * row, that shows it), {@code menu:item_id} (an options-menu item; {@code menu:home} the bar's home button),
 * {@code type:text} (enters it in the topmost text box and presses its keyboard action), {@code network:off} / {@code network:on} (the server can't be reached, then can again), {@code select:view_id=position} (a pick in a spinner or list), {@code marker:N} (a tap on the N-th marker of the radar screen's map), {@code back}, {@code turn} (the device turns, so the system re-creates the screen), {@code result} (this screen's result goes to the screen that started it, which takes the next steps), {@code open:.Activity} (another screen
 * of the app, followed next), {@code drive} (the rest of the track, one fix per
 * {@code -Dstart.track.ms}, 1000; {@code drive:N} its next N fixes), {@code print} (the screen's
 * texts now), {@code wait:seconds}, {@code push:key=value;...} (a push message with these data,
 * handed to the app's messaging service), {@code broadcast:action;key=value;...} (sent to the
 * app's receivers, values typed as the start's extras), {@code notification:id} (prints the posted
 * notification and taps it) and {@code notification:Action} (taps a notification's action).
 */
final class Device {
  private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
  private static final List<Location> track = new ArrayList<>();
  /** Each screen's lifecycle: one that another covers is stopped, and each is destroyed once it finishes, as the system does. */
  private static final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();
  private static final Set<Activity> stopped = new HashSet<>();
  /** The intent that started each screen: a screen of the system's answers an implicit one. */
  private static final Map<Activity, Intent> intents = new HashMap<>();
  private static ShadowActivity.PermissionsRequest answered;
  private static TextToSpeech engineUp;
  private static Activity last;
  private static int startId;
  private static int toasts;

  private Device() {
  }

  /** The device's SIM card, of the country {@code -Dstart.sim} (de). */
  @Implements(TelephonyManager.class)
  public static class SimCard extends ShadowTelephonyManager {
    @Implementation
    @Override
    protected String getSimCountryIso() {
      return System.getProperty("start.sim", "de");
    }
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
    unnamed.PoiMarkerManagerTest.installMaps(app); // the Maps app
    InitialActivityTest.installPlayServices(app);
    // the device's location switch, -Dstart.location=off (on): its providers report off
    if ("off".equals(System.getProperty("start.location"))) {
      shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
    }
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
    remoteValues(app);
    PackageManager pm = app.getPackageManager();
    // the system's screen where the user lets the app draw over other apps
    IntentFilter overlay = new IntentFilter(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    overlay.addDataScheme("package");
    overlay.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(pm).addActivityIfNotPresent(new ComponentName(app, OverlaySettings.class));
    shadowOf(pm).addIntentFilterForActivity(new ComponentName(app, OverlaySettings.class), overlay);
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
      if (info.name.startsWith("androidx.") || info.name.startsWith("com.google.")) {
        continue; // the libraries' own services
      }
      Intent intent = new Intent().setClassName(app, info.name);
      ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent).create();
      services.put(info.name, controller);
      shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
          intent, new ComponentName(app, info.name), controller.get().onBind(intent));
    }
  }

  /** The system's overlay-permission screen: its switch allows the app over other apps. */
  public static class OverlaySettings extends Activity {
    @Override
    protected void onCreate(Bundle state) {
      super.onCreate(state);
      Switch allow = new Switch(this);
      allow.setText("Allow display over other apps");
      allow.setChecked(Settings.canDrawOverlays(this));
      allow.setOnCheckedChangeListener((button, on) -> ShadowSettings.setCanDrawOverlays(on));
      setContentView(allow);
    }
  }

  static Activity built(ActivityController<? extends Activity> screen, Intent intent) {
    screens.put(screen.get(), screen);
    intents.put(screen.get(), intent);
    return screen.get();
  }

  /** The screen that another now covers stops (its exit transition ends) until it comes back. */
  static void cover(Activity activity) {
    screens.get(activity).pause().stop();
    stopped.add(activity);
  }

  /** A covered screen comes back: it restarts and resumes, as the system brings it back. */
  static void comeBack(Activity activity) {
    if (stopped.remove(activity)) {
      screens.get(activity).restart().resume();
    }
  }

  /** The values the remote-config console serves ({@code -Dstart.remote.KEY=VALUE}) over the app's defaults. */
  private static void remoteValues(Application app) throws Exception {
    Map<String, Object> values = new HashMap<>();
    for (String key : System.getProperties().stringPropertyNames()) {
      if (key.startsWith("start.remote.")) {
        values.put(key.substring("start.remote.".length()), System.getProperty(key));
      }
    }
    if (values.isEmpty()) {
      return;
    }
    FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
    Map<String, String> defaults = DefaultsXmlParser.getDefaultsFromXml(app,
        app.getResources().getIdentifier("remote_config_defaults", "xml", app.getPackageName()));
    for (int i = 0; i < 2000 && !config.getAll().keySet().containsAll(defaults.keySet()); i++) {
      Thread.sleep(10); // the application's own defaults first
    }
    defaults.forEach(values::putIfAbsent);
    Task<Void> set = config.setDefaultsAsync(values);
    while (!set.isComplete()) {
      Thread.sleep(10);
    }
  }

  /**
   * Does the user's steps for this screen, then lets the device answer what the app asked; returns
   * the screen in its place (a turned screen is a new one).
   */
  static Activity act(Activity activity, int screen) throws Exception {
    answer(activity);
    Activity screenActivity = activity;
    Activity starter = last;
    last = activity;
    String steps = System.getProperty("start.do." + screen);
    if (steps == null) {
      return activity;
    }
    // a comma inside a step's text (type:52.5,13.4) does not end the step
    for (String step : steps.split(",(?=[a-z]+(:|,|$))")) {
      String[] s = step.trim().split(":", 2);
      System.out.println("  step: " + step.trim());
      switch (s[0]) {
        case "click":
          int clicked = id(activity, s[1]);
          View view = activity.findViewById(clicked);
          if (view == null) {
            // a shown view of a window over the screen (the window over other apps)
            view = top(activity, v -> v.getId() == clicked);
          }
          if (view == null) {
            System.out.println("  no view " + s[1] + " on this screen");
          } else {
            view.performClick();
          }
          idle(activity, 1000);
          break;
        case "marker":
          // a tap on the N-th marker of the radar screen's map
          GoogleMap map = ((LandingActivity) activity).map;
          if (map.getMarkers().size() <= Integer.parseInt(s[1])) {
            System.out.println("  no marker " + s[1] + " on the map");
          } else {
            map.click(map.getMarkers().get(Integer.parseInt(s[1])));
          }
          idle(activity, 1000);
          break;
        case "select":
          // a pick in a list or spinner: select:view_id=position
          String[] pick = s[1].split("=", 2);
          ((AdapterView<?>) activity.findViewById(id(activity, pick[0]))).setSelection(Integer.parseInt(pick[1]));
          idle(activity, 1000);
          break;
        case "text":
          View shown = top(activity, v -> v instanceof TextView && s[1].contentEquals(((TextView) v).getText()));
          if (shown == null) {
            System.out.println("  no text " + s[1] + " on this screen");
          } else {
            click(shown);
          }
          idle(activity, 1000);
          break;
        case "type":
          EditText box = (EditText) top(activity, v -> v instanceof EditText);
          if (box == null) {
            System.out.println("  no text box on this screen");
          } else {
            box.setText(s[1]);
            box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION);
          }
          idle(activity, 1000);
          break;
        case "menu":
          // the libraries' own id "home" is not the bar's home button
          int item = s[1].equals("home") ? android.R.id.home
              : id(activity, s[1]);
          // an item with a field of its own in the bar (search) opens it, as a tap on its icon does
          Toolbar bar = activity.findViewById(id(activity, "toolbar"));
          MenuItem field = bar == null ? null : bar.getMenu().findItem(item);
          if (field != null && field.getActionView() != null) {
            field.expandActionView();
          } else {
            shadowOf(activity).clickMenuItem(item);
          }
          idle(activity, 1000);
          break;
        case "open":
          // the user opens another screen of the app, as from the launcher (or the watch's app list)
          activity.startActivity(new Intent().setClassName(activity.getPackageName(),
              s[1].startsWith(".") ? activity.getPackageName() + s[1] : s[1]));
          break;
        case "network":
          // the server's address stops answering (a closed port) or answers again; the system tells the app's receivers
          System.setProperty(AppServer.SERVER_URL_SETTING, "on".equals(s[1]) ? AppServer.start().url() : "http://127.0.0.1:9");
          activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
          idle(activity, 1000);
          break;
        case "back":
          activity.onBackPressed();
          idle(activity, 1000);
          break;
        case "turn":
          // the device turns: the system re-creates the screen from its saved state
          ActivityController<? extends Activity> turned = screens.remove(activity);
          intents.put(turned.recreate().get(), intents.remove(activity));
          activity = turned.get();
          screens.put(activity, turned);
          idle(activity, 1000);
          break;
        case "drive":
          long ms = Long.getLong("start.track.ms", 1000);
          for (int n = s.length > 1 ? Integer.parseInt(s[1]) : track.size(); n > 0 && !track.isEmpty(); n--) {
            report(activity.getApplication(), track.remove(0));
            idle(activity, ms);
          }
          break;
        case "notification":
          if (s[1].matches("\\d+")) {
            Notification posted = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(Integer.parseInt(s[1]));
            if (posted == null) {
              System.out.println("  no notification " + s[1]);
            } else {
              System.out.println("  notification: " + posted.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                  + posted.extras.getCharSequence(Notification.EXTRA_TEXT));
              posted.contentIntent.send();
            }
            idle(activity, 1000);
            break;
          }
          Notification.Action tapped = null;
          for (Notification n : shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            for (Notification.Action a : n.actions == null ? new Notification.Action[0] : n.actions) {
              tapped = s[1].contentEquals(a.title) ? a : tapped;
            }
          }
          if (tapped == null) {
            System.out.println("  no notification action " + s[1]);
          } else {
            tapped.actionIntent.send();
          }
          idle(activity, 1000);
          break;
        case "print":
          Launcher.printTexts(activity.getWindow().getDecorView());
          printWindows(activity.getApplication(), activity, Launcher::printTexts);
          break;
        case "result":
          // the screen's result goes back to the screen that started it, which takes the next steps
          comeBack(starter);
          shadowOf(starter).receiveResult(intents.getOrDefault(activity, activity.getIntent()), shadowOf(activity).getResultCode(),
              shadowOf(activity).getResultIntent());
          activity = starter;
          idle(activity, 1000);
          break;
        case "wait":
          idle(activity, (long) (Double.parseDouble(s[1]) * 1000));
          break;
        case "push":
          RemoteMessage.Builder message = new RemoteMessage.Builder(activity.getPackageName() + "@fcm.googleapis.com");
          for (String pair : s[1].split(";")) {
            String[] kv = pair.split("=", 2);
            message.addData(kv[0], kv[1]);
          }
          for (ServiceController<? extends Service> controller : services.values()) {
            if (controller.get() instanceof FirebaseMessagingService) {
              ((FirebaseMessagingService) controller.get()).onMessageReceived(message.build());
            }
          }
          idle(activity, 1000);
          break;
        case "broadcast":
          String[] parts = s[1].split(";");
          Intent event = new Intent(parts[0]).setPackage(activity.getPackageName());
          for (int i = 1; i < parts.length; i++) {
            String[] kv = parts[i].split("=", 2);
            Launcher.putExtra(event, kv[0], kv[1]);
          }
          // as the system hands it to each receiver that the manifest declares for it
          for (ResolveInfo receiver : activity.getPackageManager().queryBroadcastReceivers(event, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(activity.getApplication(), event);
          }
          idle(activity, 1000);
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
    return screens.containsKey(screenActivity) ? screenActivity : activity;
  }

  /** The first shown view that matches, in the topmost window (dialogs, popups) that has one. */
  private static View top(Activity activity, Predicate<View> match) {
    View shown = null;
    List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(
        activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
    for (int i = windows.size() - 1; shown == null && i >= 0; i--) {
      shown = find(windows.get(i), match);
    }
    return shown;
  }

  private static View find(View view, Predicate<View> match) {
    if (match.test(view) && view.isShown()) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), match);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Clicks the view or its nearest clickable parent, as a touch does, else the list row that holds it. */
  private static void click(View view) {
    for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
      if (v.isClickable()) {
        v.performClick();
        return;
      }
      if (v.getParent() instanceof AdapterView) {
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        return;
      }
    }
    view.performClick();
  }

  /** Remembers the app's binds, which Robolectric lists among the started services too (by their extras as well). */
  @Implements(className = ShadowContextImpl.CLASS_NAME)
  public static class Binds extends ShadowContextImpl {
    static final List<String> bound = new ArrayList<>();

    @Implementation
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
      bound.add(intent.toUri(0));
      connections.put(connection, intent);
      return super.bindService(intent, connection, flags);
    }

    static final Map<ServiceConnection, Intent> connections = new HashMap<>();

    /** The system tells a service when its last client unbinds. */
    @Implementation
    protected void unbindService(ServiceConnection connection) {
      super.unbindService(connection);
      Intent intent = connections.remove(connection);
      ServiceController<? extends Service> controller =
          intent == null || intent.getComponent() == null ? null : services.get(intent.getComponent().getClassName());
      if (controller != null && connections.values().stream().noneMatch(intent::filterEquals)) {
        controller.get().onUnbind(intent);
      }
    }
  }

  private static int id(Activity activity, String name) {
    return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
  }

  /** Runs a service of the app that was started, as the system would. */
  static void started(Intent intent) {
    ServiceController<? extends Service> controller =
        intent.getComponent() == null ? null : services.get(intent.getComponent().getClassName());
    // Robolectric lists binds among the started services too: a bind is no start
    if (controller != null && !Binds.bound.remove(intent.toUri(0))) {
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
      // another activity's screen is no window over other apps
      if (view != activity.getWindow().getDecorView() && view.getParent() != null
          && ((WindowManager.LayoutParams) view.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
          && !(view.getContext() instanceof Activity)) {
        // a dialog of the app's screens is no window over other apps either
        System.out.println(((WindowManager.LayoutParams) view.getLayoutParams()).type
            == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY ? "window over other apps:" : "dialog:");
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
    for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
      if ((n.flags & Notification.FLAG_FOREGROUND_SERVICE) == 0) {
        System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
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
      frame(activity.getWindow().getDecorView());
      answer(activity);
      if (ShadowToast.shownToastCount() > toasts) {
        toasts = ShadowToast.shownToastCount();
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
      }
    } while (System.currentTimeMillis() < end);
  }

  /** A frame lets scrolling and sliding views (a drawer opening) move on, as drawing does. */
  private static void frame(View view) {
    view.computeScroll();
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      frame(((ViewGroup) view).getChildAt(i));
    }
  }

  /** The user allows what the app asks for; started services run; the speech engine comes up. */
  private static void answer(Activity activity) {
    // a screen that finished is destroyed, as the system does
    for (Activity screen : new ArrayList<>(screens.keySet())) {
      if (screen.isFinishing()) {
        ActivityController<? extends Activity> finished = screens.remove(screen);
        (stopped.remove(screen) ? finished : finished.pause().stop()).destroy();
      }
    }
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    if (request != null && request != answered) {
      answered = request;
      shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
      int[] results = new int[request.requestedPermissions.length];
      System.out.println("  allowed: " + String.join(", ", request.requestedPermissions));
      // the request is over, as the system's answer ends it, so the screen may ask again
      ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false);
      activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
    for (Intent i; (i = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
      if (i.getComponent() == null) {
        continue; // a bind of Play services' own services (analytics), which are no part of the app
      }
      System.out.println("  started service: " + i.getComponent().getClassName());
      started(i);
    }
    // a stopped service is destroyed, which takes its foreground notification away
    for (Intent i; (i = shadowOf(activity.getApplication()).getNextStoppedService()) != null; ) {
      ServiceController<? extends Service> service = i.getComponent() == null ? null : services.get(i.getComponent().getClassName());
      if (service != null) {
        System.out.println("  stopped service: " + i.getComponent().getClassName());
        service.destroy();
      }
    }
    TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
    if (tts != null && tts != engineUp && shadowOf(tts).getOnInitListener() != null) {
      engineUp = tts;
      shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }
  }
}
