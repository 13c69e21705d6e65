/*
 * Binder interface for a media player covering playback commands, state and volume queries, and a
 * listener; only the last two methods declare RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface PlayerControls extends IInterface
{
    void play();

    void pause();

    void stop();

    boolean isPlaying();

    boolean isMuted();

    void setMuted(boolean mute);

    float getVolume();

    int getPlaybackState();

    boolean isBuffering();

    float getCurrentTime();

    float getAspectRatio();

    PlayerListener getPlaybackParams() throws RemoteException;

    void setListener(PlayerListener listener) throws RemoteException;
}
