/*
 * Keeps lifecycle observers in a weakly held set and brings each new observer up to date on
 * arrival. addObserver calls onDestroy, onStart or onStop at once, depending on the destroyed and
 * started flags. onDestroy sets the destroyed flag and then notifies each observer from the list
 * returned by CollectionUtils.snapshot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleObserverRegistry implements LifecycleObservable {
    public boolean mDestroyed;
    /**
     * Keys are weak, so an observer that nothing else references can drop out without
     * removeObserver being called.
     */
    public final Set<LifecycleCallbacks> mObservers = Collections.newSetFromMap(new WeakHashMap<>());
    public boolean mStarted;

    public final void onDestroy() {
        this.mDestroyed = true;
        // Iterates the ArrayList returned by CollectionUtils.snapshot, not the live set that
        // callbacks may change.
        Iterator it = ((ArrayList) CollectionUtils.snapshot(this.mObservers)).iterator();
        while (it.hasNext()) {
            ((LifecycleCallbacks) it.next()).onDestroy();
        }
    }

    @Override
    public final void removeObserver(LifecycleCallbacks lifecycleCallbacks) {
        this.mObservers.remove(lifecycleCallbacks);
    }

    @Override
    public final void addObserver(LifecycleCallbacks lifecycleCallbacks) {
        this.mObservers.add(lifecycleCallbacks);
        // Destroyed takes precedence over started, so a late observer never gets onStart after
        // destruction.
        if (this.mDestroyed) {
            lifecycleCallbacks.onDestroy();
        } else if (this.mStarted) {
            lifecycleCallbacks.onStart();
        } else {
            lifecycleCallbacks.onStop();
        }
    }
}
