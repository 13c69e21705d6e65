package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

// Animates the top action bar of an ActionBarOverlayLayout into or out of view
public final class AnimationRunnable implements Runnable {
    public final ActionBarOverlayLayout toolbarOverlay;
    public final int phase; // 0 = show the action bar, any other value = hide it

    public AnimationRunnable(ActionBarOverlayLayout toolbarOverlay, int phase) {
        this.phase = phase;
        this.toolbarOverlay = toolbarOverlay;
    }

    @Override
    public final void run() {
        switch (phase) {
            case 0: // slide the top bar back into view
                ActionBarOverlayLayout o = toolbarOverlay;
                o.b();
                // Translation 0 puts the bar back at its laid-out position.
                o.W0 = o.D0.animate().translationY(0f).setListener(o.X0);
                break;
            default: // slide the top bar off-screen
                o = toolbarOverlay;
                o.b();
                // Moves the bar up by its full current height, so it ends just above the top edge.
                // Before layout, the height is 0 and the bar does not move.
                o.W0 = o.D0.animate().translationY((float)(-o.D0.getHeight())).setListener(o.X0);
        }
    }
}
