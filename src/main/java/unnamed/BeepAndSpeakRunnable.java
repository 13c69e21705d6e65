/*
 * Plays a beep and then, if allowed, speaks a text through the TextToSpeech engine held by a
 * TtsWorkerThread. run first starts a SoundPlayerThread with a one-item list that holds the beep3x
 * raw resource, but only when a context is present. It then reads the worker's tts and ttsReady
 * fields and calls speak only when there is text, speakText is true and the engine is ready.
 * Speech does not wait for the beep, because the beep runs on its own thread.
 */
package unnamed;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import com.talvofen.speedcam.R;

import java.util.HashMap;
import java.util.LinkedList;

public final class BeepAndSpeakRunnable implements Runnable {
    public final TtsWorkerThread ttsWorkerThread;
    public final Context context;
    public final String text;
    /**
     * When false, run still plays the beep but never reaches the speech step.
     */
    public final boolean speakText;

    public BeepAndSpeakRunnable(TtsWorkerThread ttsWorkerThread, Context context, String text, boolean speakText) {
        this.ttsWorkerThread = ttsWorkerThread;
        this.context = context;
        this.text = text;
        this.speakText = speakText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TtsWorkerThread ttsWorkerThread = this.ttsWorkerThread;
        // Throws NullPointerException right away if no worker was given, before any sound starts.
        ttsWorkerThread.getClass();
        Log.d("SCService", "beepAndSpeak run");
        Log.d("SCService", "playMp3Beep");
        Context context2 = this.context;
        // A null context skips only the beep; the speech step below still runs.
        if (context2 == null) {
            Log.d("SCService", "playMp3Beep context IS NULL");
        } else {
            LinkedList linkedList = new LinkedList();
            linkedList.add(Integer.valueOf((int) R.raw.beep3x));
            new SoundPlayerThread(ttsWorkerThread.speedCamDetectorService, context2, linkedList).start();
        }
        String str = this.text;
        // TextUtils.isEmpty is true for both null and "", so a missing text ends the run right
        // after the beep.
        if (TextUtils.isEmpty(str) || !this.speakText) {
            Log.d("SCService", "beepAndSpeak run text is empty. Exit.");
            return;
        }
        TextToSpeech tts = ttsWorkerThread.tts;
        // The engine is used only after the worker has marked it ready; until then the request is
        // dropped, not queued.
        if (tts == null || !ttsWorkerThread.ttsReady) {
            Log.d("SCService", "speakWithTTSInternal. tts is " + ttsWorkerThread.tts + " , mUseTTS : " + ttsWorkerThread.ttsReady);
            return;
        }
        tts.setSpeechRate(1.0f);
        Log.d("SCService", "tts get current locale:" + ttsWorkerThread.tts.getLanguage());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("utteranceId", "1");
        hashMap.put("streamType", String.valueOf(3));
        // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, so anything still queued is dropped in favour
        // of this text, and the params map passes the utterance id and stream type.
        ttsWorkerThread.tts.speak(str, 0, hashMap);
    }
}
