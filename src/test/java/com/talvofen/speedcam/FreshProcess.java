package com.talvofen.speedcam;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LiveData;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.FirebaseApp;
import com.talvofen.speedcam.db.RadarRoomDatabase;
import com.talvofen.speedcam.util.SharedPreferences;

import io.reactivex.schedulers.Schedulers;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Field;

import unnamed.CryptoKeys;
import unnamed.CryptoUtils;
import unnamed.RadarRepository;
import unnamed.RefreshCache;
import unnamed.RemoteConfig;
import unnamed.WearCommunicator;

/**
 * The app keeps some things once per process: WorkManager, Firebase and the remote config, the
 * secure token and its key, the Room database with its repository, the time of the last country list, the signed-in profile's holder and the phone's message client for the watch. Here every test runs in one process, while Robolectric makes
 * a new application for each: before each test's application starts, the last one's are let go, so
 * that the new application's jobs, data and profile are its own. (A post to the profile holder
 * still queued when a test ends is dropped with the main looper, after which the holder takes no
 * post: it is emptied too.)
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            awaitAppThreads();
            // Robolectric makes a content provider when it is first asked for, with the
            // application of that moment, and keeps it for the process: a query of the last
            // test's threads after its reset left the last application's provider (and database
            // file) for this test's resolver. They are let go again, now that those threads ended.
            ShadowContentResolver.reset();
            WorkManagerImpl.setDelegate(null);
            set(WorkManagerImpl.class, "sDefaultInstance", null, null);
            // Firebase and the remote config held over the last test's application
            FirebaseApp.clearInstancesForTest();
            set(RemoteConfig.class, "instance", null, null);
            set(CryptoKeys.class, "secretKey", null, null);
            set(CryptoUtils.class, "sEncToken", null, null);
            // as a new LiveData: no value, nothing pending, no version, no observers (the last
            // test's screens are never destroyed) (no main looper yet here)
            LiveData<?> profile = SharedPreferences.userProfileLiveData;
            Field notSet = LiveData.class.getDeclaredField("NOT_SET");
            notSet.setAccessible(true);
            set(LiveData.class, "mData", profile, notSet.get(null));
            set(LiveData.class, "mPendingData", profile, notSet.get(null));
            set(LiveData.class, "mVersion", profile, -1);
            set(LiveData.class, "mObservers", profile, new SafeIterableMap<>());
            set(LiveData.class, "mActiveCount", profile, 0);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // the last test's background tasks go with their threads, so none of them builds the
        // database again for the last application after the reset below
        Schedulers.shutdown();
        Schedulers.start();
        RadarRoomDatabase.instance = null;
        RadarRepository.instance.set(null);
        WearCommunicator.messageClient = null;
        RefreshCache.lastCountriesLoadTime = 0;
    }

    /**
     * A thread that the last test left in the app's code (a worker, the sends when the network came
     * back, a queued delete) may still call RadarRepository.getInstance with the last application:
     * after the reset below, that would build the database again in the last application's files.
     * Such threads are let finish first (the server replacement's are not the app's).
     */
    private static void awaitAppThreads() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().entrySet().stream()
                .anyMatch(e -> e.getKey() != Thread.currentThread() && runsAppCode(e.getValue()))) {
            Thread.sleep(20);
        }
    }

    private static boolean runsAppCode(StackTraceElement[] frames) {
        for (StackTraceElement frame : frames) {
            String name = frame.getClassName();
            if ((name.startsWith("unnamed.") || name.startsWith("com.talvofen.speedcam."))
                    && !name.startsWith("com.talvofen.speedcam.server.")) {
                return true;
            }
        }
        return false;
    }

    private static void set(Class<?> owner, String name, Object target, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
