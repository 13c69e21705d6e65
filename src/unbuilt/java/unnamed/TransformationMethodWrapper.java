/*
 * Wraps another TransformationMethod, applying it first and then passing the result through
 * TraceHolder's process when its load state is 1. Focus changes go straight to the wrapped method.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class TransformationMethodWrapper implements TransformationMethod {
    public final TransformationMethod delegate;

    public TransformationMethodWrapper(TransformationMethod currentMethod) {
        this.delegate = currentMethod;
    }

    @Override
    public final CharSequence getTransformation(CharSequence textSequence, View targetView) {
        // In edit mode the text is returned untouched, skipping both the delegate and TraceHolder.
        if (targetView.isInEditMode()) {
            return textSequence;
        }
        TransformationMethod transformer = this.delegate;
        // A null delegate is allowed and leaves the text as given.
        if (transformer != null) {
            textSequence = transformer.getTransformation(textSequence, targetView);
        }
        // The whole text, from 0 to its length, is processed. A null result from the delegate
        // skips this step and is returned as null.
        if (textSequence != null && TraceHolder.getInstance().getLoadState() == 1) {
            TraceHolder manager = TraceHolder.getInstance();
            textSequence = manager.process(0, textSequence.length(), 0, textSequence);
        }
        return textSequence;
    }

    @Override
    public final void onFocusChanged(View targetView, CharSequence textSequence, boolean focusGained, int direction, Rect focusedRect) {
        TransformationMethod transformer = this.delegate;
        if (transformer != null) {
            transformer.onFocusChanged(targetView, textSequence, focusGained, direction, focusedRect);
        }
    }
}
