package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle owner that also exposes a dispatcher for back presses.
 */
public interface OnBackPressedDispatcherOwner extends LifecycleOwner {
    BackPressedDispatcher getOnBackPressedDispatcher();
}
