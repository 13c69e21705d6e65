package com.talvofen.speedcam.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvofen.speedcam.server.AppServer;
import com.talvofen.speedcam.worker.InitialWorkerTest;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The host's part of starting the app, for the README's start command; not a test (its name is
 * outside Surefire's default includes, so {@code mvn verify} does not run it).
 *
 * <p>Robolectric creates the Application that the manifest names. This starts the activity that
 * the manifest marks MAIN/LAUNCHER, or the intent given by {@code -Dstart.activity=.Name} or
 * {@code -Dstart.action=...}, with {@code -Dstart.data=uri} and {@code -Dstart.extra.KEY=VALUE}
 * (VALUE may be {@code int:}, {@code long:}, {@code bool:} or {@code double:} prefixed). It runs the
 * main looper for {@code -Dstart.seconds} (3), prints the texts on the screen, the activities and
 * services started after it, follows up to {@code -Dstart.follow} (3) started activities the same
 * way (a screen that closes without starting one shows the screen below it again), and saves
 * each screen as a PNG under {@code -Dstart.out} (target/start) when Robolectric's native graphics
 * are on. The device has a SIM card and Play services (an ads id, a push token).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Device.SimCard.class, Device.Binds.class, InitialWorkerTest.PlayServicesAdsId.class, InitialWorkerTest.PlayServicesToken.class},
    instrumentedPackages = {"com.google.android.gms.ads.identifier", "com.google.firebase.messaging"})
public class Launcher {
  private static final String PREFIX = "start.extra.";
  /** The screens still open, the last shown on top: one that closes shows the one below again. */
  private static final Deque<Activity> open = new ArrayDeque<>();

  /** The server runs before the application starts: the application's background jobs call it at once. */
  @BeforeClass
  public static void startServer() {
    AppServer.start();
  }

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("application: " + app.getClass().getName());
    // the app's server replacement, which the app's setting speedcam.server.url then names
    System.out.println("server: " + AppServer.start().url());
    Device.start(app);
    Intent intent = firstIntent(app);
    if (intent == null) {
      System.out.println("no activity to start: the manifest marks none MAIN/LAUNCHER"
          + " and no -Dstart.activity or -Dstart.action was given");
      return;
    }
    int follow = Integer.getInteger("start.follow", 3);
    for (int screen = 1; intent != null; screen++) {
      intent = show(app, intent, screen, screen <= follow);
    }
  }

  private static Intent firstIntent(Application app) {
    String pkg = app.getPackageName();
    String activity = System.getProperty("start.activity");
    String action = System.getProperty("start.action");
    Intent intent;
    if (activity != null) {
      intent = new Intent().setClassName(pkg, activity.startsWith(".") ? pkg + activity : activity);
    } else if (action != null) {
      intent = new Intent(action).setPackage(pkg);
    } else {
      intent = app.getPackageManager().getLaunchIntentForPackage(pkg);
      if (intent == null) {
        return null;
      }
    }
    String data = System.getProperty("start.data");
    if (data != null) {
      intent.setData(Uri.parse(data));
    }
    for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
      String key = e.getKey().toString();
      if (key.startsWith(PREFIX)) {
        putExtra(intent, key.substring(PREFIX.length()), e.getValue().toString());
      }
    }
    return intent;
  }

  static void putExtra(Intent intent, String key, String value) {
    int colon = value.indexOf(':');
    String type = colon > 0 ? value.substring(0, colon) : "";
    String rest = value.substring(colon + 1);
    switch (type) {
      case "int": intent.putExtra(key, Integer.parseInt(rest)); break;
      case "long": intent.putExtra(key, Long.parseLong(rest)); break;
      case "bool": intent.putExtra(key, Boolean.parseBoolean(rest)); break;
      case "double": intent.putExtra(key, Double.parseDouble(rest)); break;
      default: intent.putExtra(key, value);
    }
  }

  /** Starts one activity, prints what it shows and starts; returns the next activity to follow. */
  private static Intent show(Application app, Intent intent, int screen, boolean build)
      throws Exception {
    if (screen == 1) {
      System.out.println("start: " + describe(intent));
    }
    if (!build) {
      return null;
    }
    ComponentName component = intent.getComponent();
    if (component == null) {
      ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
      if (info == null) {
        System.out.println("  no activity of this app answers it");
        return null;
      }
      component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }
    Class<? extends Activity> cls;
    try {
      cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      System.out.println("  " + component.getClassName() + " is not in the build");
      return null;
    }
    Activity started;
    if (!open.isEmpty() && open.peek().getIntent() == intent) {
      started = open.pop();
      Device.comeBack(started);
    } else {
      started = Device.built(Robolectric.buildActivity(cls, new Intent(intent)).setup(), intent);
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("start.seconds", 3)));
    Activity activity = Device.act(started, screen);
    System.out.println("screen " + screen + ": " + cls.getName()
        + (activity.isFinishing() ? " (finishing)" : ""));
    View decor = activity.getWindow().getDecorView();
    printTexts(decor);
    Deque<View> windows = new ArrayDeque<>();
    Device.printWindows(app, activity, window -> {
      printTexts(window);
      // a dialog of a screen below stays hidden under this one
      Context owner = window.getContext();
      while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
        owner = ((ContextWrapper) owner).getBaseContext();
      }
      if (!(owner instanceof Activity) || owner == activity) {
        windows.add(window);
      }
    });
    savePicture(decor, windows, screen);
    Intent next = null;
    for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
      System.out.println("started service: " + describe(i));
      Device.started(i);
    }
    for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
      System.out.println("started activity: " + describe(i));
      if (next == null && app.getPackageName().equals(packageOf(app, i))) {
        next = i;
      }
    }
    if (!activity.isFinishing()) {
      open.push(activity);
      if (next != null) {
        Device.cover(activity);
      }
    } else if (next == null && !open.isEmpty()) {
      System.out.println("back to: " + open.peek().getClass().getName());
      next = open.peek().getIntent();
    }
    return next;
  }

  private static String packageOf(Application app, Intent intent) {
    if (intent.getComponent() != null) {
      return intent.getComponent().getPackageName();
    }
    ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
    return info == null ? null : info.activityInfo.packageName;
  }

  private static String describe(Intent intent) {
    StringBuilder s = new StringBuilder();
    s.append(intent.getComponent() != null ? intent.getComponent().getClassName()
        : String.valueOf(intent.getAction()));
    if (intent.getData() != null) {
      s.append(' ').append(intent.getData());
    }
    if (intent.getExtras() != null) {
      for (String key : intent.getExtras().keySet()) {
        s.append(' ').append(key).append('=').append(intent.getExtras().get(key));
      }
    }
    return s.toString();
  }

  static void printTexts(View view) {
    if (!view.isShown()) {
      return;
    }
    Device.printMore(view, text -> System.out.println("  text: " + text.replace('\n', ' ')));
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) {
        System.out.println("  text: " + text.toString().replace('\n', ' '));
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTexts(group.getChildAt(i));
      }
    }
  }

  /** The screen with its dialogs drawn over it, each in the middle. */
  private static void savePicture(View decor, Deque<View> windows, int screen) throws Exception {
    if (!"NATIVE".equalsIgnoreCase(System.getProperty("robolectric.graphicsMode"))) {
      return;
    }
    int width = decor.getWidth();
    int height = decor.getHeight();
    if (width == 0 || height == 0) {
      return;
    }
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    decor.draw(canvas);
    for (View window : windows) {
      canvas.save();
      canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
      window.draw(canvas);
      canvas.restore();
    }
    File dir = new File(System.getProperty("start.out", "target/start"));
    dir.mkdirs();
    File file = new File(dir, "screen-" + screen + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("  picture: " + file.getPath());
  }
}
