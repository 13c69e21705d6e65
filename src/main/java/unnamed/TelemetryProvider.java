/*
 * Enumerates three telemetry provider identifiers, including crash reporting and performance.
 */
package unnamed;

public enum TelemetryProvider {
   CRASHLYTICS,
   PERFORMANCE,
   MATT_SAYS_HI;
}
