/*
 * Groups frame samples with the window they fall in; the window reference never changes.
 */
package com.google.android.libraries.navigation.internal.framestats;

import java.util.ArrayList;
import java.util.List;

final class FrameBatch {

    final List samples = new ArrayList();
    final FrameWindow window;

    public FrameBatch(FrameWindow window) {
        this.window = window;
    }
}
