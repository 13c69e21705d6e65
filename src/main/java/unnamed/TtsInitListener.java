/*
 * Handles the text-to-speech engine's init callback for a TtsWorkerThread. On success it attaches
 * the worker's service as the utterance listener, checks that the requested locale is available,
 * then marks the worker ready and sets the language. If setLanguage throws, it may show a
 * non-cancelable prompt on the landing activity, unless a prompt is already visible. If the locale
 * is unusable, it retries init once with English, and the ttsFailed flag stops that retry from
 * repeating.
 */
package unnamed;

import android.app.Dialog;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.service.SpeedCamDetectorService;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsWorkerThread worker;
    public final Locale locale;

    public TtsInitListener(TtsWorkerThread worker, Locale locale) {
        this.worker = worker;
        this.locale = locale;
    }

    @Override
    public final void onInit(final int status) {
        TtsWorkerThread worker = this.worker;
        Log.d("SCService", "onInit status:" + status);
        Log.d("SCService", "tts: handleOnTTSInited with status: " + status);
        TextToSpeech speech = worker.tts;
        // If the worker has no engine there is nothing to configure, so the callback returns
        // before any fallback.
        if (speech == null) {
            Log.d("SCService", "tts: handleOnTTSInited exit because mTextToSpeech == null");
            return;
        }
        // 0 is TextToSpeech.SUCCESS; any other status skips all setup, including the English
        // fallback, and only logs a warning.
        if (status == 0) {
            SpeedCamDetectorService service = worker.speedCamDetectorService;
            speech.setOnUtteranceCompletedListener(service);
            Log.d("SCService", "tts:  tts engine has initialized");
            Locale locale = this.locale;
            Log.d("SCService", "tts:  tts try to use locale:" + locale.toString());
            // Availability is checked on worker.tts before setLanguage, so an unusable locale
            // leads to the fallback instead of a failed set.
            int languageAvailable = worker.tts.isLanguageAvailable(locale);
            // -2 and -1 are TextToSpeech.LANG_NOT_SUPPORTED and LANG_MISSING_DATA; 0, 1 and 2 are
            // the availability levels at which the locale is accepted.
            if (languageAvailable != -2) {
                if (languageAvailable != -1) {
                    if (languageAvailable == 0 || languageAvailable == 1 || languageAvailable == 2) {
                        Log.d("SCService", "tts: TTS SUPPORTED localeFoTts.getLanguage(): " + locale.getLanguage());
                        // ttsReady is set before setLanguage, so if setLanguage throws the flag
                        // stays true and the English fallback below does not run.
                        worker.ttsReady = true;
                        try {
                            worker.tts.setLanguage(locale);
                        } catch (Exception e) {
                            // The prompt needs a hazardListener on the service, an activity that
                            // is not finishing, and isMapLayerEnabled(6, activity) returning true.
                            Delegate host = service.hazardListener;
                            if (host != null) {
                                Log.d("LandingActivity", "promptToEnableNativeTTS");
                                LandingActivity activity = (LandingActivity) host.getTarget();
                                if (!activity.isFinishing() && UserPreferences.isMapLayerEnabled(6, activity)) {
                                    Dialog dialog = activity.promptDialog;
                                    // promptDialog works as a guard, so a repeated failure does
                                    // not open a second dialog over a visible one.
                                    if (dialog != null && dialog.isShowing()) {
                                        Log.d("LandingActivity", "promptToEnableNativeTTS case 1.2");
                                    } else {
                                        Log.d("LandingActivity", "promptToEnableNativeTTS case 1.1");
                                        LandingDialogListener okListener = new LandingDialogListener(activity, 2);
                                        LandingDialogListener cancelListener = null;
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                        builder.setMessage(R.string.need_enable_google_tts);
                                        builder.setPositiveButton(R.string.button_ok, okListener);
                                        builder.setNegativeButton(R.string.cancel, cancelListener);
                                        // The dialog is not cancelable, so it closes only through
                                        // OK or Cancel; with a null listener, Cancel just
                                        // dismisses it.
                                        builder.setCancelable(false);
                                        // The shown dialog is stored so the guard above can see it
                                        // on later failures.
                                        activity.promptDialog = builder.show();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Log.d("SCService", "tts: TTS MISSING_DATA");
                }
            } else {
                Log.d("SCService", "tts: TTS NOT SUPPORTED");
            }
            // Fall back to English once when the requested locale could not be used.
            if (!worker.ttsReady && !worker.ttsFailed) {
                Log.d("SCService", "tts: TTS. Try to use default TTS EN...");
                worker.ttsFailed = true;
                worker.useDefaultLanguage = true;
                worker.initTts(Locale.ENGLISH);
            }
            return;
        }
        Log.w("SCService", "tts: FAILED");
    }
}
