package unnamed;

import java.util.ArrayList;

/**
 * Receives the watches that are connected to the phone now.
 */
public interface ConnectedWatchesCallback {
    void onConnectedWatches(ArrayList watches);
}
