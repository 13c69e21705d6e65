/*
 * Static helpers that each forward one setting to a platform builder: a job trace tag, or turning
 * off bounds-based layout width.
 */
package unnamed;

import android.app.job.JobInfo;
import android.text.StaticLayout;

public abstract class BuilderCompat {
   public static void applyTraceTag(JobInfo.Builder builder, String traceTag) {
      builder.setTraceTag(traceTag);
   }

   public static void disableBoundsForWidth(StaticLayout.Builder builder) {
      builder.setUseBoundsForWidth(false);
   }
}
