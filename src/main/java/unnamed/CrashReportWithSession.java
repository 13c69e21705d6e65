/*
 * Immutable value that pairs a Crashlytics report with its session id and the file it came from.
 * Equality, hashing and text are all built from these three fields. Only the session id is checked
 * for null when the object is built.
 */
package unnamed;

import java.io.File;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class CrashReportWithSession {
   public final CrashlyticsReport report;
   public final String sessionId;
   public final File reportFile;

   public CrashReportWithSession(CrashlyticsReport report, String sessionId, File reportFile) {
      this.report = report;
      // A null session id throws at once. Report and file are stored unchecked, so equals and
      // hashCode throw NullPointerException if either of them is null.
      if (sessionId != null) {
         this.sessionId = sessionId;
         this.reportFile = reportFile;
      } else {
         throw new NullPointerException("Null sessionId");
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other != this) {
         if (!(other instanceof CrashReportWithSession)) {
            return false;
         }

         CrashReportWithSession that = (CrashReportWithSession) other;
         return this.report.equals(that.report) && this.sessionId.equals(that.sessionId) && this.reportFile.equals(that.reportFile);
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int reportHash = this.report.hashCode();
      int sessionHash = this.sessionId.hashCode();
      int fileHash = this.reportFile.hashCode();
      // Each step XORs in the next field's hash and multiplies by the prime 1000003, so the order
      // of the fields changes the result. Equal objects give equal hashes because equals compares
      // the same three fields.
      return ((reportHash ^ 1000003) * 1000003 ^ sessionHash) * 1000003 ^ fileHash;
   }

   @Override
   public final String toString() {
      return "CrashlyticsReportWithSessionId{report=" + this.report + ", sessionId=" + this.sessionId + ", reportFile=" + this.reportFile + "}";
   }
}
