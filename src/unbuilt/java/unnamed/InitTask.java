/*
 * Runnable for two startup jobs, chosen by which constructor built it. Kind 0 configures the
 * messaging notification delegate and completes the given task whatever happens. Kind 1 loads the
 * key store and, when enabled, validates the configured id and secret, upgrades stored preferences
 * through versioned migrations, enqueues periodic work, registers connectivity receivers and
 * attaches a thread hook. Both kinds reuse the context and payload fields with different types, so
 * they must be cast according to kind.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.SCApplication;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

public final class InitTask implements Runnable {

    /**
     * 0 for the notification delegate job and 1 for application startup; set only by the
     * constructors.
     */
    public final int kind;
    public final Object context;
    public final Object payload;
    public final boolean enabled;
    /**
     * Builds the kind 0 job; the task source is completed when run finishes, on every path.
     */
    public InitTask(Context context, boolean z, TaskCompletionSource taskCompletionSource) {
        this.kind = 0;
        this.context = context;
        this.enabled = z;
        this.payload = taskCompletionSource;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.payload;
                try {
                    Context ctx = (Context) this.context;
                    // Only the app's own uid may change the delegate; other callers are logged and
                    // skipped, but the finally block still completes the task.
                    if (Binder.getCallingUid() != ctx.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + ctx.getPackageName());
                        return;
                    }
                    // Falls back to the given context when there is no application context, so the
                    // preferences write below still happens.
                    Context applicationContext = ctx.getApplicationContext();
                    if (applicationContext == null) {
                        applicationContext = ctx;
                    }
                    // Records that setup ran before the delegate is changed; apply writes
                    // asynchronously.
                    SharedPreferences.Editor editor = applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).edit();
                    editor.putBoolean("proxy_notification_initialized", true);
                    editor.apply();
                    NotificationManager notificationManager = ctx.getSystemService(NotificationManager.class);
                    // Disabling happens only when the current delegate is the Google Play services
                    // package, so a delegate belonging to another package is left alone.
                    if (this.enabled) {
                        NotificationDelegates.enable(notificationManager);
                    } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                        NotificationDelegates.disable(notificationManager);
                    }
                } finally {
                    // Runs on every path, including the uid mismatch return and any exception, so
                    // waiters are not left hanging; trySetResult has no effect if the task is
                    // already complete.
                    taskCompletionSource.trySetResult(null);
                }
                return;
            }
            default:
                // Kind 1: context holds the config record and payload holds the application.
                ConfigRecord configRecord = (ConfigRecord) this.context;
                SCApplication application = (SCApplication) this.payload;
                // The key store loads whatever the enabled flag is; every later step runs only
                // when enabled is true.
                KeyStore2.getInstance(application).load();
                if (this.enabled) {
                    // Both values must look like hex UUIDs in 8-4-4-4-12 groups; a mismatch is
                    // only logged and startup continues.
                    Pattern pattern = Pattern.compile("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");
                    String id = (String) configRecord.id;
                    if (id != null && !pattern.matcher(id).matches()) {
                        Log.e("AOC", application.getString(R.string.qs_invalid_id));
                    }
                    String secret = (String) configRecord.secret;
                    if (secret != null && !pattern.matcher(secret).matches()) {
                        Log.e("AOC", application.getString(R.string.qs_invalid_secret));
                    }
                    State state = new State();
                    state.contextRef = new WeakReference<>(application);
                    VersionPreferences instance;
                    // Creates the shared version preferences lazily, once, under the class lock.
                    synchronized (VersionPreferences.class) {
                        if (VersionPreferences.instance == null) {
                            VersionPreferences.instance = new VersionPreferences(application);
                        }
                        instance = VersionPreferences.instance;
                    }
                    state.preferences = instance;
                    MigrationRegistry registry = new MigrationRegistry(1);
                    // Migrations are keyed by the version they upgrade to; only versions 7 and 9
                    // have one.
                    registry.entries.put(7L, new Migration(application, 0));
                    registry.entries.put(9L, new Migration(application, 1));
                    state.migrations = registry;
                    VersionPreferences versionPreferences = (VersionPreferences) state.preferences;
                    try {
                        Context context = (Context) ((WeakReference) state.contextRef).get();
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        // Equal install and update times mean the app has never been updated, so
                        // it is treated as a fresh install.
                        boolean z = packageInfo.firstInstallTime != packageInfo.lastUpdateTime;
                        String key = versionPreferences.key;
                        long version = ((SharedPreferences) versionPreferences.preferences).getLong(key, 0L);
                        // Fresh installs, or installs with no stored version, skip every migration
                        // and stamp the current version 11 directly.
                        if (!z || version <= 0) {
                            SharedPreferences.Editor editor = (SharedPreferences.Editor) versionPreferences.editor;
                            editor.putLong(key, 11);
                            versionPreferences.save();
                        } else if (version < 11) {
                            // run every registered migration after the stored version, up to version 11
                            try {
                                // Example: a stored 6 steps through 7 to 11, runs the migrations
                                // at 7 and 9 and writes each version it reaches; if the migration
                                // at 9 throws, 8 stays stored and 9 is retried on the next launch.
                                while (version < 11) {
                                    version++;
                                    Migration migration = (Migration) ((MigrationRegistry) state.migrations).entries.get(version);
                                    if (migration != null) {
                                        migration.migrate();
                                    }
                                    ((SharedPreferences.Editor) versionPreferences.editor).putLong(key, version);
                                }
                            } finally {
                                // Saves whatever versions were written, even when a migration
                                // throws; the outer catch then swallows the error.
                                versionPreferences.save();
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                    // Runs synchronously on this thread, after the migration step.
                    new DispatchRunnable(application).run();
                    try {
                        // Name under which the periodic work is enqueued.
                        String name = new String(new byte[]{80, 101, 114, 105, 111, 100, 105, 99, 72, 101, 97, 114, 116, 98, 101, 97, 116});
                        IntentKeys intentKeys = new IntentKeys(WorkerSettings.class);
                        // Repeats every 1,800,000 ms (thirty minutes) with a one minute flex
                        // window.
                        intentKeys.intervalMillis = 1800000L;
                        intentKeys.flexMillis = 60000L;
                        FragmentState fragmentState = (FragmentState) TypedWrapper.getInstance((Context) ((WeakReference) configRecord.contextRef).get()).delegate;
                        // Work is enqueued only when the delegate exists; any failure here is
                        // swallowed so the later steps still run.
                        if (fragmentState != null) {
                            fragmentState.enqueue(name, intentKeys);
                        }
                    } catch (Throwable ignored) {
                    }
                    // Each remaining step sits in its own try, so one failure does not skip the
                    // next.
                    try {
                        ((TermsLinkHelper) configRecord.linkHelper).registerConnectivityReceivers(application);
                    } catch (Throwable ignored) {
                    }
                    try {
                        // Hooks the current thread, which is the one running this task.
                        TaskDispatcher2.attach(Thread.currentThread(), new ThreadHook(application, 1));
                    } catch (Throwable ignored) {
                    }
                }
                return;
        }
    }

    public InitTask(ConfigRecord configRecord, SCApplication sCApplication, boolean z) {
        this.kind = 1;
        this.context = configRecord;
        this.payload = sCApplication;
        this.enabled = z;
    }
}
