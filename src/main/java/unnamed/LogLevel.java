/*
 * Four message severities, declared in order from unknown through info and warning to error.
 */
package unnamed;

public enum LogLevel {
    CT_UNKNOWN,
    CT_INFO,
    CT_WARNING,
    CT_ERROR
}
