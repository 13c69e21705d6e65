/*
 * Two-valued outcome of a permission request: granted or denied.
 */
package unnamed;

public enum PermissionResult {
    GRANTED,
    DENIED
}
