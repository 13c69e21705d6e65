package com.talvofen.speedcam.worker;

import androidx.work.impl.WorkManagerImpl;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * WorkManager is one per process, and Robolectric makes a new application for each test: before
 * each test's application starts, the last one's WorkManager is let go, so that the jobs the new
 * application enqueues run on its own.
 */
public class FreshWorkManager implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            WorkManagerImpl.setDelegate(null);
            java.lang.reflect.Field field = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
