/*
 * Declares a one-method callback type whose onCancel takes no arguments and returns nothing.
 */
package unnamed;

public interface CancelCallback {

    void onCancel();
}
