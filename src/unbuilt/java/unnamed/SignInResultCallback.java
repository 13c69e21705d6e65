/*
 * Routes the success or failure of a sign-in step back to the Firebase UI activity that started
 * it. kind selects which activity type target is and how object is read. Successful responses
 * mostly finish the activity with an intent built from the response, while failures and listed
 * providers go to the activity's response handler or to a SignInHandler. Result codes -1 and 0 are
 * Android's RESULT_OK and RESULT_CANCELED.
 */
package unnamed;

import android.content.Intent;

import com.firebase.ui.auth.ui.credentials.CredentialSaveActivity;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.firebase.ui.auth.ui.idp.SingleSignInActivity;
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt;

public final class SignInResultCallback extends ResultObserver {
    public final int kind;
    public final BaseAuthActivity target;
    public final Object object;

    /**
     * host becomes target and is cast according to kind, and helper goes to the superclass. object
     * is a provider id string for kinds 0 and 2, an AdResponse for kind 1, and a SignInHandler for
     * any other kind.
     */
    public SignInResultCallback(BaseAuthActivity host, BaseAuthActivity helper, Object object, int id) {
        super(helper);
        this.kind = id;
        this.target = host;
        this.object = object;
    }

    @Override // unnamed.ResultObserver
    public void onSuccess(Object object) {
        switch (this.kind) {
            case 0:
                deliverResult((AdResponse) object);
                return;
            case 1:
                Intent data = ((AdResponse) object).toIntent();
                ((CredentialSaveActivity) this.target).finishWithResult(-1, data);
                return;
            case 2:
                AdResponse response = (AdResponse) object;
                // For a listed provider the activity shows loading and then falls through to
                // handleResponse below; an unlisted provider with a successful response finishes
                // with -1.
                if (ProviderSets.PROVIDER_IDS.contains((String) this.object)) {
                    ((SingleSignInActivity) this.target).showLoading();
                } else if (response.isSuccessful()) {
                    int resultCode = response.isSuccessful() ? -1 : 0;
                    ((SingleSignInActivity) this.target).finishWithResult(resultCode, response.toIntent());
                    return;
                }
                // This point is reached for listed providers, and for unlisted ones whose response
                // is not successful.
                SingleSignInActivity activity = (SingleSignInActivity) this.target;
                activity.E0.handleResponse(response);
                return;
            default:
                AdResponse response2 = (AdResponse) object;
                BaseAuthActivity host = (WelcomeBackIdpPrompt) this.target;
                host.showLoading();
                SignInHandler handler = (SignInHandler) this.object;
                // The activity finishes directly only when the provider is unlisted, the response
                // has no error and the handler holds no pending result; every other case goes
                // through completeSignIn.
                if (!ProviderSets.PROVIDER_IDS.contains(response2.getProviderType()) && response2.error == null && handler.pendingResult == null) {
                    host.finishWithResult(-1, response2.toIntent());
                } else {
                    handler.completeSignIn(response2);
                }
                return;
        }
    }

    @Override // unnamed.ResultObserver
    public void onFailure(Exception exception) {
        switch (this.kind) {
            case 0:
                // A SuccessResult exception cancels the activity with code 0 and puts the
                // converted response in the extra_idp_response extra.
                if (exception instanceof SuccessResult) {
                    Intent data = new Intent().putExtra("extra_idp_response", AdResponse.fromException(exception));
                    ((AuthMethodPickerActivity) this.target).finishWithResult(0, data);
                } else {
                    deliverResult(AdResponse.fromException(exception));
                }
                return;
            case 1:
                // Kind 1 finishes with -1 even on failure, using the response given at
                // construction rather than the exception.
                Intent data2 = ((AdResponse) this.object).toIntent();
                ((CredentialSaveActivity) this.target).finishWithResult(-1, data2);
                return;
            case 2:
                if (exception instanceof SuccessResult) {
                    AdResponse response = AdResponse.fromException(exception);
                    ((SingleSignInActivity) this.target).finishWithResult(0, new Intent().putExtra("extra_idp_response", response));
                } else {
                    AdResponse response2 = AdResponse.fromException(exception);
                    SingleSignInActivity activity = (SingleSignInActivity) this.target;
                    activity.E0.handleResponse(response2);
                }
                return;
            default:
                AdResponse response3 = AdResponse.fromException(exception);
                ((SignInHandler) this.object).completeSignIn(response3);
                return;
        }
    }

    public void deliverResult(AdResponse response) {
        // isCancelled is true when the provider id held in object is listed in PROVIDER_IDS;
        // loading is then shown.
        boolean isCancelled = ProviderSets.PROVIDER_IDS.contains((String) this.object);
        if (isCancelled) {
            ((AuthMethodPickerActivity) this.target).showLoading();
        }
        // Unsuccessful responses and listed providers go to the activity's B0 handler; only a
        // successful response for an unlisted provider finishes the activity.
        if (!response.isSuccessful()) {
            ((AuthMethodPickerActivity) this.target).B0.handleResponse(response);
        } else if (isCancelled) {
            ((AuthMethodPickerActivity) this.target).B0.handleResponse(response);
        } else {
            // The response is always successful on this path, so resultCode is always -1.
            int resultCode = response.isSuccessful() ? -1 : 0;
            ((AuthMethodPickerActivity) this.target).finishWithResult(resultCode, response.toIntent());
        }
    }
}
