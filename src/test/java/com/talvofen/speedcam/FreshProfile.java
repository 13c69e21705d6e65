package com.talvofen.speedcam;

import androidx.lifecycle.LiveData;

import com.talvofen.speedcam.util.SharedPreferences;

import java.lang.reflect.Field;

/**
 * The app keeps the signed-in profile in one holder for its process. Here every test runs in one
 * process, and a post to the holder still queued when a test ends is dropped with the main looper,
 * after which the holder takes no post: a test that stores a profile first empties the holder.
 */
public final class FreshProfile {
  public static void holder() {
    try {
      Field pending = LiveData.class.getDeclaredField("mPendingData");
      Field notSet = LiveData.class.getDeclaredField("NOT_SET");
      pending.setAccessible(true);
      notSet.setAccessible(true);
      pending.set(SharedPreferences.userProfileLiveData, notSet.get(null));
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    SharedPreferences.userProfileLiveData.setValue(null);
  }
}
