/*
 * Declares a single callback that receives one untyped result object.
 */
package unnamed;

public interface ResponseCallback {
    void onResponse(Object result);
}
