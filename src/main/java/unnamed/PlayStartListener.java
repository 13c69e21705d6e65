package unnamed;

import android.media.MediaPlayer;

/**
 * Starts playback as soon as the player is prepared.
 */
public final class PlayStartListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer p) {
        // Called only once prepare has finished, when start is a legal transition.
        p.start();
    }
}
