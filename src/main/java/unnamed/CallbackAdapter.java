/*
 * Each callback logs a message, casts the stored target to SubscrActivity and launches a coroutine
 * that shows an error and closes that screen. The target is stored as a plain Object and returned
 * as the owner, so a target of another type fails with a ClassCastException only when a callback
 * fires. Both callbacks follow the same path.
 */
package unnamed;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import com.talvofen.speedcam.SubscrActivity;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Hands the billing flow's failures to the subscription screen (target, a SubscrActivity): both
 * end the screen with an error.
 */
public final class CallbackAdapter implements BillingCallbacks {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public Object getOwner() {
        return target;
    }

    @Override
    public void onBillingUnavailable() {
        Log.d("SubscrScreen", "inappAction onBillingUnavailable");
        int state = SubscrActivity.STATE;
        SubscrActivity subscrActivity = (SubscrActivity) target;
        // The coroutine runs in the view model's scope, so it is cancelled when that model is
        // cleared, and on the main dispatcher, so the UI call runs on the main thread.
        BuildersKt.launch(ViewModelKt.getViewModelScope(subscrActivity.getViewModel()), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            ShowAdsErrorAndExitLambdaKt.showErrorAndExit(subscrActivity);
            return Unit.INSTANCE;
        });
    }
    @Override
    public void onPaidFailed() {
        Log.d("SubscrScreen", "inappAction onPaidFailed");
        int state = SubscrActivity.STATE;
        SubscrActivity subscrActivity = (SubscrActivity) target;
        BuildersKt.launch(ViewModelKt.getViewModelScope(subscrActivity.getViewModel()), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            ShowAdsErrorAndExitLambdaKt.showErrorAndExit(subscrActivity);
            return Unit.INSTANCE;
        });
    }
}
