package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.talvofen.speedcam.UpdatesActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class MultiCallback2 implements LoaderCallbackListener, ResetCallback, OnFailureListener, Continuation, ListenerCallback {

    public final int kind;

    public final Object target;

    public MultiCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public KeyPair createKeyPair() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        KeyPairConfig config = (KeyPairConfig)this.target;
        KeyPairGenerator generator = KeyPairGenerator.getInstance((String)config.algorithm, (String)config.provider);
        Calendar start = Calendar.getInstance();
        start.set(1, 2007);
        Calendar end = Calendar.getInstance();
        end.add(1, 100);
        KeyGenParameterSpec.Builder using = (new KeyGenParameterSpec.Builder((String)config.alias, 3)).setCertificateSubject(new X500Principal(new String(new byte[]{})));

        generator.initialize(using.setBlockModes(new String[]{"ECB"}).setEncryptionPaddings(new String[]{"PKCS1Padding"}).setKeyValidityStart(start.getTime()).setKeyValidityEnd(end.getTime()).setKeySize(config.keySize).build(), new SecureRandom());
        KeyPair keyPair = generator.generateKeyPair();
        return keyPair;
    }

    @Override
    public void onReset() {
    }

    public void refreshCountryPosition() {
        UpdatesActivity activity = (UpdatesActivity)this.target;
        Log.d("UpdatesScreen", "onDataNotified mCurrentUpdatedCountryCode: " + activity.currentCountryCode);
        if (TextUtils.isEmpty(activity.currentCountryCode)) {
            Log.d("UpdatesScreen", "onDataNotified mCurrentUpdatedCountryCode IS NULL");
            activity.layoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            EditResult result = activity.adapter.findPosition(activity.currentCountryCode);
            if (result != null && result.value != null && (Integer)result.value > -1) {
                int pos = (Integer)result.value;
                Log.d("UpdatesScreen", "onDataNotified  pos:" + pos);
                if (activity.layoutManager != null) {
                    Log.d("UpdatesScreen", "onDataNotified mLinearLayoutManager is not null");
                    activity.layoutManager.scrollToPositionWithOffset(pos, 0);
                }

                activity.currentCountryCode = null;
            }
        }

    }

    public void recordSearch(String subreddit, Bundle queryData) {
        MeasurementService service = (MeasurementService)this.target;
        MeasurementWorker worker = service.worker;
        MeasurementService.checkWorkerReady(worker);
        worker.checkOnWorkerThread();
        if (!service.isDisabled()) {
            String data;
            String path;
            if (queryData.isEmpty()) {
                data = null;
            } else {
                if (subreddit.isEmpty()) {
                    path = "auto";
                } else {
                    path = subreddit;
                }

                Uri.Builder builder = new Uri.Builder();
                builder.path(path);
                Iterator i = queryData.keySet().iterator();

                while(i.hasNext()) {
                    String key = (String)i.next();
                    builder.appendQueryParameter(key, queryData.getString(key));
                }

                data = builder.build().toString();
            }

            if (!TextUtils.isEmpty(data)) {
                MeasurementPrefs prefs = service.prefs;
                MeasurementService.checkInitialized(prefs);
                prefs.storedQuery.set(data);
                MeasurementService.checkInitialized(prefs);
                long time = System.currentTimeMillis();
                prefs.queryTimestamp.set(time);
            }

        }
    }

    @Override
    public void onLoadFinished(DataLoader loader, Object data) {
        SignInHubActivity activity = (SignInHubActivity)this.target;
        activity.setResult(activity.D0, activity.E0);
        activity.finish();
    }

    @Override
    public DataLoader onCreateLoader(int id, Bundle args) {
        SignInHubActivity activity = (SignInHubActivity)this.target;
        Set set = OperationContext.instances;
        // take the set's lock once before handing the set to the loader
        synchronized(set) {
        }

        return new SignInLoaderTask(activity, set);
    }

    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            return ((RecaptchaTasksClient)task.getResult())
                    .executeTask((RecaptchaAction)this.target);
        }

        Exception e = task.getException();
        PoiIcons.checkNotNull(e);
        if (e instanceof RecaptchaConfigException) {
            if (Log.isLoggable("RecaptchaHandler", 4)) {
                Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + e.getMessage());
            }

            return Tasks.forResult("");
        }

        return Tasks.forException(e);
    }

    public boolean hasLastSyncTime() {
        MeasurementPrefs prefs = ((MeasurementService)this.target).prefs;
        MeasurementService.checkInitialized(prefs);
        return prefs.queryTimestamp.get() > 0L;
    }

    public boolean isRefreshDue() {
        if (!this.hasLastSyncTime()) {
            return false;
        } else {
            MeasurementService service = (MeasurementService)this.target;
            long currentTimeMillis = System.currentTimeMillis();
            MeasurementPrefs prefs = service.prefs;
            MeasurementService.checkInitialized(prefs);
            long lastTime = prefs.queryTimestamp.get();
            long timeout = service.config.getLong((String)null, ConfigFlags.QUERY_TIMEOUT);
            if (currentTimeMillis - lastTime > timeout) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void notifyListener(Object listener) {
        ((NotifiedListener)listener).onNotified((NotificationPayload)this.target);
    }

    @Override
    public void onFailure(Exception e) {
        switch (this.kind) {
            case 6:
                if (e instanceof RefreshNetworkException) {
                    RefreshScheduler.logger.write("Failure to refresh token; scheduling refresh after failure");
                    RefreshScheduler refreshAfterFailureState = (RefreshScheduler)((ConnectedNotifier)this.target).refresher;
                    if ((int)refreshAfterFailureState.delaySeconds != 30 && (int)refreshAfterFailureState.delaySeconds != 60 && (int)refreshAfterFailureState.delaySeconds != 120 && (int)refreshAfterFailureState.delaySeconds != 240 && (int)refreshAfterFailureState.delaySeconds != 480) {
                        if ((int)refreshAfterFailureState.delaySeconds != 960) {
                            refreshAfterFailureState.delaySeconds = 30L;
                        } else {
                            refreshAfterFailureState.delaySeconds = 960L;
                        }
                    } else {
                        refreshAfterFailureState.delaySeconds = 2L * refreshAfterFailureState.delaySeconds;
                    }

                    long now = System.currentTimeMillis();
                    refreshAfterFailureState.nextRefreshMillis = now + refreshAfterFailureState.delaySeconds * 1000L;
                    DebugLogger logger = RefreshScheduler.logger;
                    long refreshAt = refreshAfterFailureState.nextRefreshMillis;
                    logger.write("Scheduling refresh for " + refreshAt);
                    refreshAfterFailureState.handler.postDelayed(refreshAfterFailureState.refreshRunnable, refreshAfterFailureState.delaySeconds * 1000L);
                }
                break;
            default:
                Log.e("", "Failed to get reCAPTCHA token with error [" + e.getMessage() + "]- calling backend without app verification");
                if (e instanceof LabeledValueBase && ((LabeledValueBase)e).errorCode.endsWith("UNAUTHORIZED_DOMAIN")) {
                    ((TaskCompletionSource)this.target).setException(e);
                } else {
                    ((TaskCompletionSource)this.target).setResult(new RecaptchaTokenResult((String)null, (String)null, (String)null));
                }
        }
    }

    @Override
    public void onNotifyListenerFailed() {
    }

    public MultiCallback2(Context context) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        this.kind = 4;
        KeyPairConfig config = new KeyPairConfig(new String(new byte[]{}),
                new String(new byte[]{}));
        new WeakReference<>(context);
        this.target = config;
    }
}
