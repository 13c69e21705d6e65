/*
 * Declares the start, stop and destroy callbacks an implementer receives.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onDestroy();

    void onStart();

    void onStop();
}
