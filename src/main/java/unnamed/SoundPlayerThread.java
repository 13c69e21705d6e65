/*
 * Plays queued raw sound resources on one MediaPlayer that is created along with the thread. The
 * thread's run only starts the first item. After that, playNext takes the head of the shared queue
 * and loads it synchronously. Once the queue is empty, it stops and releases the player. The
 * constructor hands this thread to the completion and prepared listeners, so they can reach the
 * player and the queue later.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.talvofen.speedcam.service.SpeedCamDetectorService;

import java.util.LinkedList;

public final class SoundPlayerThread extends Thread {
    public final SpeedCamDetectorService service;
    public final Context context;
    /**
     * Holds raw resource ids. It is read with poll and is not locked here.
     */
    public final LinkedList<Integer> queue;
    public final MediaPlayer player;

    public SoundPlayerThread(SpeedCamDetectorService service, Context context, LinkedList<Integer> queue) {
        super();
        this.service = service;
        Log.d("SCService", "PlayThread constructor");
        this.context = context;
        this.queue = queue;
        this.player = new MediaPlayer();
        this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.player.setLooping(false);
        this.player.setOnCompletionListener(new PlayerCompletionListener(this));
        this.player.setOnPreparedListener(new PlayerPreparedListener(this));
    }

    public final void playNext() {
        Exception exception;
        Log.d("SCService", "next");
        try {
            Integer resource = queue.poll();
            MediaPlayer mediaPlayer = player;
            try {
                // An empty queue ends playback for good, because a released MediaPlayer cannot be
                // prepared again.
                if (resource == null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    return;
                }
                mediaPlayer.reset();
                mediaPlayer.setDataSource(context, Uri.parse("android.resource://" + service.getPackageName() + "/raw/" + resource));
                mediaPlayer.prepare();
                return;
            } catch (Exception e2) {
                exception = e2;
                Log.e("SCService", "setDataSource error: ", exception);
                return;
            }
        } catch (Exception e) {
            exception = e;
            Log.e("SCService", "setDataSource error: ", exception);
            return;
        }
    }

    @Override
    public void run() {
        playNext();
    }
}
