/*
 * Holds saved-state bookkeeping for one owner: the providers map, a saved Bundle and flags for
 * attach and restore. performAttach may run once, while the owner's lifecycle is still
 * INITIALIZED; it runs the onAttach action, then registers a lifecycle observer bound to this
 * controller.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;

public final class SavedStateController {

    public final RegistryOwner owner;

    public final ActionRunner onAttach;

    public final StateKey components = new StateKey(16);

    public final LinkedHashMap providers = new LinkedHashMap();

    public boolean attached;

    public Bundle savedState;

    public boolean restored;

    public boolean allowRestore = true;


    public SavedStateController(final RegistryOwner owner, final ActionRunner onAttach) {
        this.owner = owner;
        this.onAttach = onAttach;
    }

    /**
     * Performs the Restarter attachment to the Lifecycle of the
     * {@link RegistryOwner} this Restarter is associated with.
     */
    public final void performAttach() {
        // Any lifecycle state other than INITIALIZED throws, so attaching after the owner has
        // moved on fails.
        if (((LifecycleOwner) owner).getLifecycle().getCurrentState() !=
                androidx.lifecycle.Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException(
                    "Restarter must be created only during owner's initialization stage");
        }
        // A second call throws, since attached is only set at the end of a successful attach.
        if (!(!this.attached)) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        // onAttach runs before the observer is added; if either throws, attached stays false.
        this.onAttach.invoke();
        ((LifecycleOwner) owner).getLifecycle().addObserver(new LifecycleObserverAdapter(this, 1));
        this.attached = true;
    }
}
