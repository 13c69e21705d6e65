/*
 * Wires every click handler on the sign-in/profile screen through one class: each instance holds
 * the activity and an action code fixed at construction, and onClick dispatches on that code. The
 * branches open the leaderboard, coins, subscription and store screens, start a user-data sync,
 * commit an edited display name, launch the sign-in flow, show a help snackbar, or start a
 * rewarded-ad load. They all read and write the activity's public fields, such as premiumStatus,
 * userNameEdit, progressBar and currentUser. The help branch stores its snackbar in premiumStatus
 * and gives it an OK button backed by a new listener with action 4, and that listener later
 * dismisses the same snackbar.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.firebase.ui.auth.AuthMethodPickerLayout;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.snackbar.Snackbar;
import com.talvofen.speedcam.AuthActivity;
import com.talvofen.speedcam.CoinsActivity;
import com.talvofen.speedcam.LeaderBoardActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.SubscrActivity;
import com.talvofen.speedcam.service.SyncUserManager;


import java.util.Arrays;
import java.util.List;

public final class AuthClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 8 each have their own branch. Any other value, such as -1 or 9, falls through to
     * the default branch, which opens the store's subscription page.
     */
    public final int action;
    public final AuthActivity activity;

    public AuthClickListener(AuthActivity authActivity, int action) {
        this.action = action;
        this.activity = authActivity;
    }

    @Override
    public final void onClick(View view) {
        final AuthActivity authActivity = this.activity;
        switch (this.action) {
            case 0:
                Log.d("Auth", "goToLeaderBoardActivity");
                Intent intent = new Intent(authActivity, LeaderBoardActivity.class);
                // With CLEAR_TOP, if a LeaderBoardActivity is already in the task, the activities
                // above it are finished instead of a second copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The options bundle from makeSceneTransitionAnimation is what makes the launch
                // run as a scene transition instead of the default window animation.
                authActivity.startActivity(
                        intent,
                        ActivityOptions.makeSceneTransitionAnimation(authActivity).toBundle()
                );
                return;
            case 1:
                Log.d("Auth", "goToLeaderBoardActivity");
                Intent intent2 = new Intent(authActivity, LeaderBoardActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                authActivity.startActivity(intent2, ActivityOptions.makeSceneTransitionAnimation(authActivity).toBundle());
                return;
            case 2:
                Log.d("Auth", "mSyncMySettingsBt on clicked");
                authActivity.handleSyncUserData(1);
                return;
            case 3:
                Log.d("Auth", "mBtRatingInCountry onClick go to my country leaderboard");
                // The intent comes from LeaderBoardActivity's own factory, which carries the
                // country category and the ranking type, so no flags or transition options are set
                // here.
                authActivity.startActivity(LeaderBoardActivity.newIntent(authActivity, TopCategory.MY_COUNTRY_TOP, FcmType.RATED_TO_COUNTRIES_100_TOP));
                return;
            case 4:
                // This relies on premiumStatus already holding the snackbar that the help branch
                // created, because that snackbar's OK button is the only place in this file that
                // builds a listener with action 4.
                authActivity.premiumStatus.dismiss();
                return;
            case 5:
                authActivity.getClass();
                Intent intent3 = new Intent(authActivity, CoinsActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                authActivity.startActivity(intent3);
                return;
            case 6:
                // Blank or whitespace-only input is ignored, yet the edit block below still
                // closes. The comparison and the saved value use the untrimmed text, so "Ann "
                // against a stored "Ann" counts as a change and saves "Ann ".
                if (!authActivity.userNameEdit.getText().toString().trim().isEmpty()) {
                    UserProfile userProfile = (UserProfile) UserPreferences.getUserProfileLiveData(authActivity).getValue();
                    if (!authActivity.userNameEdit.getText().toString().equals(userProfile.displayedName)) {
                        userProfile.displayedName = authActivity.userNameEdit.getText().toString();
                        // The profile is saved first and then the UPDATE_USER sync starts. The
                        // analytics event is logged only when the name really changed.
                        UserPreferences.saveUserProfile(authActivity, userProfile);
                        SyncUserManager.start(authActivity, SyncUserManager.Mode.UPDATE_USER);
                        AnalyticsLogger.logEvent(authActivity, "user_category", "USER_CHANGED_HIS_NAME");
                    }
                }
                // These two lines run whether or not a save happened, so every confirm swaps the
                // edit block back to the read-only name.
                authActivity.userNameText.setVisibility(View.VISIBLE);
                authActivity.userBlockView.setVisibility(View.GONE);
                return;
            case 7:
                // Action 7 is shared by several buttons, so the branch is chosen by the clicked
                // view's id. An id not listed here does nothing.
                switch (view.getId()) {
                    case R.id.contact_support_bt:
                        Log.d("Auth", "onClicked contact_support_bt");
                        ContactUtils.sendSupportEmail(authActivity, authActivity.getString(R.string.email_subject_disabled_account));
                        break;
                    case R.id.get_premium_bt:
                        Log.d("Auth", "onClicked get_premium_bt");
                        Log.d("Auth", "getPremiumFlow");
                        SubscrActivity.TargetMode subscriptionMode = SubscrActivity.TargetMode.NORMAL;
                        Intent premiumIntent = new Intent(authActivity, SubscrActivity.class);
                        // The enum goes into the intent as a Serializable extra under the key
                        // "EXTRA_MODE", so the receiving screen must read it back with that same
                        // key.
                        premiumIntent.putExtra("EXTRA_MODE", subscriptionMode);
                        authActivity.startActivity(premiumIntent);
                        break;
                    case R.id.help_bt:
                        Log.d("Auth", "onClicked help_bt");
                        // Help is shown only when both the user and their rating are known.
                        // Otherwise the click has no effect.
                        if (authActivity.currentUser != null && authActivity.currentUser.rating != null) {
                            String string = authActivity.getString(R.string.help_rating_exlpanation);
                            // A negative rating adds a second paragraph on a new line. For
                            // example, a rating of -3 gives the general text, then "\n", then the
                            // bad-rating text, while 0 or 5 gives the general text alone.
                            if (authActivity.currentUser.rating.intValue() < 0) {
                                string = string + "\n" + authActivity.getString(R.string.help_rating_exlpanation_bad_rating);
                            }
                            String str = string;
                            // The snackbar is assigned to premiumStatus inside this same
                            // expression, so the action-4 listener can find it later.
                            // LENGTH_INDEFINITE keeps it on screen until that button dismisses it.
                            TextView textView = (TextView) (authActivity.premiumStatus = Snackbar.make(authActivity.findViewById(R.id.root_view), str, Snackbar.LENGTH_INDEFINITE)).getView().findViewById(R.id.snackbar_text);
                            // Raises the snackbar's text limit to 15 lines, and any text beyond
                            // that is cut off with an ellipsis at the end.
                            textView.setMaxLines(15);
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                            authActivity.premiumStatus.setAction(authActivity.getString(R.string.button_ok), new AuthClickListener(authActivity, 4));
                            authActivity.premiumStatus.show();
                        }
                        break;
                    case R.id.sign_in_button:
                        Log.d("Auth", "onClicked sign_in_button");
                        Log.d("Auth", "doAuth");
                        // Google, then email, then phone, each with its button in the app's own
                        // picker layout.
                        List<AuthUI.IdpConfig> providers = Arrays.asList(
                                new AuthUI.IdpConfig.GoogleBuilder().build(),
                                new AuthUI.IdpConfig.EmailBuilder().build(),
                                new AuthUI.IdpConfig.PhoneBuilder().build());
                        // Maps each provider to a button id inside auth_custom_layout, plus the
                        // text view that shows the terms and privacy links. Each id must exist in
                        // that layout.
                        AuthMethodPickerLayout pickerLayout = new AuthMethodPickerLayout.Builder(R.layout.auth_custom_layout)
                                .setGoogleButtonId(R.id.bt_google)
                                .setPhoneButtonId(R.id.bt_phone)
                                .setEmailButtonId(R.id.bt_email)
                                .setTosAndPrivacyPolicyId(R.id.tv_privacy)
                                .build();
                        // The sign-in result comes back to the activity's onActivityResult under
                        // request code 1911.
                        authActivity.startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder()
                                .setAvailableProviders(providers)
                                .setTheme(R.style.CustomAuthTheme)
                                .setLogo(R.drawable.radar512)
                                .setTosAndPrivacyPolicyUrls("https://app.example/terms.html", "https://app.example/privacy.html")
                                .setAuthMethodPickerLayout(pickerLayout)
                                .build(), 1911);
                        break;
                    default:
                        break;
                }
                return;
            case 8:
                // The progress bar is shown before the asynchronous load starts. This method does
                // not hide it again.
                authActivity.progressBar.setVisibility(View.VISIBLE);
                // Locking on ActivityUtils.class makes this call wait on any other code that holds
                // the same class lock.
                synchronized (ActivityUtils.class) {
                    // RewardedAd.load returns at once, and the loaded ad or the failure is
                    // reported later to AuthRewardedAdCallback, which is given the activity.
                    RewardedAd.load(authActivity, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                            new AuthRewardedAdCallback(authActivity));
                }
                return;
            default:
                authActivity.getClass();
                try {
                    // The store page URL is built from this app's package name, so the page opens
                    // on this app's own subscriptions.
                    Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=" + authActivity.getPackageName());
                    Intent intent4 = new Intent("android.intent.action.VIEW");
                    intent4.setData(uri);
                    authActivity.startActivity(intent4);
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
