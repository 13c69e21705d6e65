/*
 * Observes a lifecycle-owner value and, once one arrives, puts the fragment's view into J0 as its
 * content when F0 is set.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class DialogFragmentObserver implements Observer {
    public final DialogFragment fragment;

    public DialogFragmentObserver(DialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LifecycleOwner lifecycleOwner = (LifecycleOwner) obj;
        // A null value is ignored, so nothing happens until an owner is published.
        if (lifecycleOwner != null) {
            DialogFragment dialogFragment = this.fragment;
            if (dialogFragment.F0) {
                View requireView = dialogFragment.requireView();
                // A view that already has a parent cannot also become the dialog's content, hence
                // the exception.
                if (requireView.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                } else if (dialogFragment.J0 != null) {
                    if (FragmentManager.H(3)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialogFragment.J0);
                    }
                    dialogFragment.J0.setContentView(requireView);
                }
            }
        }
    }
}
