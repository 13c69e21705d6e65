package unnamed;

import android.media.MediaPlayer;

/**
 * Starts each sound of the thread as soon as the player has prepared it.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SoundPlayerThread thread;

    public PlayerPreparedListener(SoundPlayerThread thread) {
        this.thread = thread;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
