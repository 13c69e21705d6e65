/*
 * Runs the speed-camera service's text-to-speech work on a dedicated HandlerThread. Once the
 * thread's looper is ready, it creates a handler on that looper and starts a TextToSpeech engine
 * for the device's default locale. TtsInitListener receives this thread and the locale. quit shuts
 * the engine down before stopping the looper. Beeps are played on a separate SoundPlayerThread
 * rather than on this thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.service.SpeedCamDetectorService;

import java.util.LinkedList;
import java.util.Locale;

public final class TtsWorkerThread extends HandlerThread {
    /**
     * Assigned in onLooperPrepared, so it stays null until the thread has been started and its
     * looper prepared.
     */
    public Handler handler;

    public boolean useDefaultLanguage;

    public final SpeedCamDetectorService speedCamDetectorService;

    public TextToSpeech tts;

    public boolean ttsFailed;
    public boolean ttsReady;

    public TtsWorkerThread(SpeedCamDetectorService speedCamDetectorService) {
        super("SpeedCameraTTS_HandlerThread");
        this.speedCamDetectorService = speedCamDetectorService;
        Log.d("SCService", "MyWorkerThread constructor");
    }

    public final void playNotificationBeep(Context context) {
        Log.d("SCService", "playNotificationBeep");
        if (context == null) {
            Log.d("SCService", "playNotificationBeep context IS NULL");
            return;
        }
        LinkedList<Integer> linkedList = new LinkedList();
        linkedList.add(R.raw.beep_55);
        new SoundPlayerThread(speedCamDetectorService, context, linkedList).start();
    }

    /**
     * Shuts down any existing engine before creating the new one, so this thread holds at most one
     * engine at a time.
     */
    public final void initTts(Locale locale) {
        Log.d("SCService", "initTTS for locale:" + locale);
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(speedCamDetectorService.getApplicationContext(), new TtsInitListener(this, locale));
    }

    @Override
    public final boolean quit() {
        Log.d("SCService", "HandlerThread quit()");

        if (tts != null) {
            Log.d("SCService", "MyWorkerThread before mTextToSpeech shutdown");
            tts.shutdown();
            tts = null;
        }
        return super.quit();
    }

    @Override
    public final void onLooperPrepared() {
        super.onLooperPrepared();
        Log.d("SCService", "onLooperPrepared");
        Log.d("SCService", "prepareHandler");
        handler = new Handler(getLooper());
        initTts(Locale.getDefault());
    }
}
