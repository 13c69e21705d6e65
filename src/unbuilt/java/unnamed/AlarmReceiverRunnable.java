package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Used where a Runnable is required; running it has no further effect.
 */
public final class AlarmReceiverRunnable implements Runnable {
   @Override
   public final void run() {
      // Only reads the receiver's static field; the value is not used.
      int value = AlarmManagerSchedulerBroadcastReceiver.a;
   }
}
