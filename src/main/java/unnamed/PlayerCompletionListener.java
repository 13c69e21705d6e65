package unnamed;

import android.media.MediaPlayer;

/**
 * Plays the next queued sound of the thread once the current one has finished.
 */
public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SoundPlayerThread thread;

    public PlayerCompletionListener(SoundPlayerThread thread) {
        this.thread = thread;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        thread.playNext();
    }
}
