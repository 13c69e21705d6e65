package unnamed;

import android.accounts.Account;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.talvofen.speedcam.AuthActivity;
import com.talvofen.speedcam.CoinsActivity;
import com.talvofen.speedcam.LeaderBoardActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.SubscrActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A single click listener for many controls of the activity. action selects the behaviour, and
 * action 7 dispatches further on the id of the clicked view.
 */
public final class AuthClickListener implements View.OnClickListener {
    public final int action;
    public final AuthActivity activity;

    public AuthClickListener(AuthActivity authActivity, int i) {
        this.action = i;
        this.activity = authActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        final AuthActivity authActivity = this.activity;
        switch (action) {
            case 0:
                // Actions 0 and 1 do the same thing: open the leaderboard with a scene transition.
                int modeForLeaderboard = AuthActivity.initialMode;
                Log.d("Auth", "goToLeaderBoardActivity");
                Intent intent = new Intent(authActivity, (Class<?>) LeaderBoardActivity.class);
                intent.setFlags(335544320);
                authActivity.startActivity(
                        intent,
                        ActivityOptions.makeSceneTransitionAnimation(authActivity).toBundle()
                );
                return;
            case 1:
                int modeForRanking = AuthActivity.initialMode;
                Log.d("Auth", "goToLeaderBoardActivity");
                Intent intent2 = new Intent(authActivity, (Class<?>) LeaderBoardActivity.class);
                intent2.setFlags(335544320);
                authActivity.startActivity(intent2, ActivityOptions.makeSceneTransitionAnimation(authActivity).toBundle());
                return;
            case 2:
                int modeForSync = AuthActivity.initialMode;
                Log.d("Auth", "mSyncMySettingsBt on clicked");
                authActivity.handleSyncUserData(1);
                return;
            case 3:
                int modeForCountryTop = AuthActivity.initialMode;
                Log.d("Auth", "mBtRatingInCountry onClick go to my country leaderboard");
                authActivity.startActivity(LeaderBoardActivity.newIntent(authActivity, TopCategory.MY_COUNTRY_TOP, LeaderboardRange.RATED_TO_COUNTRIES_100_TOP));
                return;
            case 4:
                // Action 4 is the OK button attached to the help message built below. It dismisses
                // that message with event code 3.
                authActivity.premiumStatus.dismissWithEvent(3);
                return;
            case 5:
                int modeForCoins = AuthActivity.initialMode;
                authActivity.getClass();
                Intent intent3 = new Intent(authActivity, (Class<?>) CoinsActivity.class);
                intent3.setFlags(335544320);
                authActivity.startActivity(intent3);
                return;
            case 6:
                // A blank or whitespace-only name is ignored, but the edit block still closes.
                if (!authActivity.userNameEdit.getText().toString().trim().isEmpty()) {
                    UserProfile userProfile = (UserProfile) UserPreferences.getUserProfileLiveData(authActivity).getValue();
                    // The comparison uses the untrimmed text, so the name is stored exactly as
                    // typed, including any surrounding spaces. An unchanged name skips the save,
                    // the sync and the analytics event.
                    if (!authActivity.userNameEdit.getText().toString().equals(userProfile.displayedName)) {
                        userProfile.displayedName = authActivity.userNameEdit.getText().toString();
                        UserPreferences.saveUserProfile(authActivity, userProfile);
                        // Order here: save the profile locally, then start sync 2, then log the
                        // event.
                        SyncHelper.start(2, authActivity);
                        AnalyticsLogger.logEvent(authActivity, "user_category", "USER_CHANGED_HIS_NAME");
                    }
                }
                // Whatever the outcome, the name label is shown again and the edit block is
                // hidden.
                authActivity.userNameText.setVisibility(0);
                authActivity.userBlockView.setVisibility(8);
                return;
            case 7:
                int modeForButtons = AuthActivity.initialMode;
                switch (view.getId()) {
                    case R.id.contact_support_bt:
                        Log.d("Auth", "onClicked contact_support_bt");
                        ContactUtils.sendSupportEmail(authActivity, authActivity.getString(R.string.email_subject_disabled_account));
                        break;
                    case R.id.get_premium_bt:
                        Log.d("Auth", "onClicked get_premium_bt");
                        Log.d("Auth", "getPremiumFlow");
                        PurchaseUpdateListener subscriptionMode = PurchaseUpdateListener.NORMAL;
                        Intent premiumIntent = new Intent(authActivity, (Class<?>) SubscrActivity.class);
                        premiumIntent.putExtra("EXTRA_MODE", subscriptionMode);
                        authActivity.startActivity(premiumIntent);
                        break;
                    case R.id.help_bt:
                        Log.d("Auth", "onClicked help_bt");
                        // The help text appears only once a rating is known. A negative rating
                        // appends the extra explanation.
                        if (authActivity.currentUser != null && authActivity.currentUser.rating != null) {
                            String string = authActivity.getString(R.string.help_rating_exlpanation);
                            if (authActivity.currentUser.rating.intValue() < 0) {
                                string = string + "\n" + authActivity.getString(R.string.help_rating_exlpanation_bad_rating);
                            }
                            String str = string;
                            // The message is stored in premiumStatus so that action 4 can dismiss
                            // it later. Its line limit is raised to 15 so the longer text fits.
                            TextView textView = (TextView) (authActivity.premiumStatus = MessageBar.make(authActivity.findViewById(R.id.root_view), str, -2)).view.findViewById(R.id.snackbar_text);
                            textView.setMaxLines(15);
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                            authActivity.premiumStatus.setAction(authActivity.getString(R.string.button_ok), new AuthClickListener(authActivity, 4));
                            authActivity.premiumStatus.show();
                        }
                        break;
                    case R.id.sign_in_button:
                        Log.d("Auth", "onClicked sign_in_button");
                        Log.d("Auth", "doAuth");
                        Bundle googleParams = new Bundle();
                        // Every provider id must be registered in knownProviders or
                        // extraProviders, otherwise an IllegalArgumentException is thrown.
                        if (!SignInUi.knownProviders.contains("google.com") && !SignInUi.extraProviders.contains("google.com")) {
                            throw new IllegalArgumentException("Unknown provider: ".concat("google.com"));
                        }
                        // googleParams was just created empty, so this block always runs.
                        if (!googleParams.containsKey("extra_google_sign_in_options")) {
                            SignInContext.ensureInitialized();
                            List extraScopeNames = Collections.EMPTY_LIST;
                            GoogleSignInOptions defaultOptions = GoogleSignInOptions.K0;
                            new HashSet<>();
                            new HashMap<>();
                            Checks.notNull(defaultOptions);
                            // Starts from the default options' fields, then adds L0 to their
                            // scopes.
                            ArrayList defaultScopes = defaultOptions.B0;
                            HashSet scopes = new HashSet<>(defaultScopes);
                            boolean requestsIdToken = defaultOptions.D0;
                            String serverClientId = defaultOptions.G0;
                            Account account = defaultOptions.C0;
                            String hostedDomain = defaultOptions.H0;
                            HashMap extensions = GoogleSignInOptions.z(defaultOptions.I0);
                            String sessionId = defaultOptions.J0;
                            scopes.add(GoogleSignInOptions.L0);
                            for (String scopeName : (List<String>) extraScopeNames) {
                                Scope scope = new Scope(1, scopeName);
                                Scope[] moreScopes = new Scope[0];
                                scopes.add(scope);
                                scopes.addAll(Arrays.asList(moreScopes));
                            }
                            // When O0 is present, N0 is dropped. The same rule is applied again to
                            // the final scope set below.
                            if (scopes.contains(GoogleSignInOptions.O0)) {
                                Scope scope = GoogleSignInOptions.N0;
                                if (scopes.contains(scope)) {
                                    scopes.remove(scope);
                                }
                            }
                            // M0 is added only when an ID token is requested and either no account
                            // is set or at least one scope is present.
                            if (requestsIdToken && (account == null || !scopes.isEmpty())) {
                                scopes.add(GoogleSignInOptions.M0);
                            }
                            ArrayList scopeList = new ArrayList<>(scopes);
                            boolean offlineAccess = defaultOptions.E0;
                            boolean forceRefresh = defaultOptions.F0;
                            GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, scopeList, account, requestsIdToken, offlineAccess, forceRefresh,
                                    serverClientId, hostedDomain, extensions, sessionId);
                            // The key is still absent here, because nothing has been put into
                            // googleParams yet.
                            if (googleParams.containsKey((new String[]{"extra_google_sign_in_options"})[0])) {
                                throw new IllegalStateException("Cannot overwrite previously set sign-in options.");
                            }
                            new HashSet<>();
                            new HashMap<>();
                            HashSet finalScopes = new HashSet<>(scopeList);
                            String previousClientId = signInOptions.G0;
                            Account signInAccount = signInOptions.C0;
                            String signInDomain = signInOptions.H0;
                            HashMap signInExtensions = GoogleSignInOptions.z(signInOptions.I0);
                            String signInSessionId = signInOptions.J0;
                            String clientId = signInOptions.G0;
                            // If the options carry no client id, the default_web_client_id
                            // resource is used instead.
                            if (clientId == null) {
                                SignInContext.ensureInitialized();
                                clientId = SignInUi.appContext.getString(R.string.default_web_client_id);
                            }
                            // Warn when none of the requested scopes is "email"
                            Iterator iterator = new ArrayList<>(scopeList).iterator();
                            // The loop stops silently at the first scope whose B0 is "email". If
                            // no such scope exists, it logs a warning and sign-in still proceeds.
                            do {
                                if (!iterator.hasNext()) {
                                    Log.w("AuthUI",
                                            "The GoogleSignInOptions passed to setSignInOptions does not request the 'email' scope. In most cases this is a mistake! Call requestEmail() on the GoogleSignInOptions object.");
                                    break;
                                }
                            } while (!"email".equals(((Scope) iterator.next()).B0));
                            // clientId must be non-empty, and any client id already present in the
                            // options must equal it.
                            Checks.notEmpty(clientId);
                            Checks.isTrue("two different server client ids provided", previousClientId == null || previousClientId.equals(clientId));
                            if (finalScopes.contains(GoogleSignInOptions.O0)) {
                                Scope scope = GoogleSignInOptions.N0;
                                if (finalScopes.contains(scope)) {
                                    finalScopes.remove(scope);
                                }
                            }
                            // Unlike the first pass, M0 is added here without checking
                            // requestsIdToken. The rebuilt options below always pass true for the
                            // ID-token flag.
                            if (signInAccount == null || !finalScopes.isEmpty()) {
                                finalScopes.add(GoogleSignInOptions.M0);
                            }
                            ArrayList finalScopeList = new ArrayList<>(finalScopes);
                            boolean signInOffline = signInOptions.E0;
                            boolean signInForceRefresh = signInOptions.F0;
                            // Stored under the same key the guard above checks, so the options are
                            // written once per click.
                            googleParams.putParcelable("extra_google_sign_in_options",
                                    new GoogleSignInOptions(3, finalScopeList, signInAccount, true, signInOffline, signInForceRefresh, clientId,
                                            signInDomain, signInExtensions, signInSessionId));
                        }
                        ProviderConfig googleConfig = new ProviderConfig("google.com", googleParams);
                        Bundle emailParams = new Bundle();
                        if (!SignInUi.knownProviders.contains("password") && !SignInUi.extraProviders.contains("password")) {
                            throw new IllegalArgumentException("Unknown provider: ".concat("password"));
                        }
                        ProviderConfig emailConfig = new ProviderConfig("password", emailParams);
                        // phoneParams is a fresh empty Bundle, so neither country list is present
                        // and both filter branches are skipped.
                        PhoneProviderBuilder phoneBuilder = new PhoneProviderBuilder();
                        phoneBuilder.params = new Bundle();
                        if (!SignInUi.knownProviders.contains("phone") && !SignInUi.extraProviders.contains("phone")) {
                            throw new IllegalArgumentException("Unknown provider: ".concat("phone"));
                        }
                        phoneBuilder.providerId = "phone";
                        Bundle phoneParams = (Bundle) phoneBuilder.params;
                        ArrayList<String> allowedCountries = phoneParams.getStringArrayList("allowlisted_countries");
                        ArrayList<String> blockedCountries = phoneParams.getStringArrayList("blocklisted_countries");
                        // An allowlist and a blocklist of countries cannot be given together.
                        if (allowedCountries != null && blockedCountries != null) {
                            throw new IllegalStateException("You can either allowlist or blocked country codes for phone authentication.");
                        }
                        if (allowedCountries != null) {
                            phoneBuilder.applyCountryFilter(allowedCountries, true);
                        } else if (blockedCountries != null) {
                            phoneBuilder.applyCountryFilter(blockedCountries, false);
                        }
                        // Provider order is Google, then email, then phone.
                        ProviderConfig[] configs = new ProviderConfig[3];
                        configs[0] = googleConfig;
                        configs[1] = emailConfig;
                        String phoneProviderId = (String) phoneBuilder.providerId;
                        configs[2] = new ProviderConfig(phoneProviderId, phoneParams);
                        List providers = Arrays.asList(configs);
                        PickerLayout pickerLayout = new PickerLayout();
                        pickerLayout.privacyViewId = -1;
                        pickerLayout.layoutId = R.layout.auth_custom_layout;
                        HashMap buttonIds = new HashMap<>();
                        // Each provider id is mapped to its button in the custom layout. The loop
                        // below requires every mapped id to be a known provider.
                        MapUtils.putPair(R.id.bt_google, buttonIds, "google.com", R.id.bt_phone, "phone");
                        buttonIds.put("password", R.id.bt_email);
                        // Replaces the -1 placeholder set above.
                        pickerLayout.privacyViewId = R.id.tv_privacy;
                        if (buttonIds.isEmpty()) {
                            throw new IllegalArgumentException("Must configure at least one button.");
                        }
                        for (String providerId : (Set<String>) buttonIds.keySet()) {
                            if (!SignInUi.knownProviders.contains(providerId) && !SignInUi.extraProviders.contains(providerId)) {
                                throw new IllegalArgumentException(StringUtil.join("Unknown provider: ", providerId));
                            }
                        }
                        pickerLayout.buttonIds = buttonIds;
                        SignInUi signInUi = SignInUi.forApp(AppInstance.getDefault());
                        ArrayList selectedProviders = new ArrayList<>();
                        Guard.notNull(providers, "idpConfigs cannot be null");
                        // A lone anonymous provider is rejected. Here the list always holds
                        // exactly three providers.
                        if (providers.size() == 1 && ((ProviderConfig) providers.get(0)).providerId.equals("anonymous")) {
                            throw new IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.");
                        }
                        selectedProviders.clear();
                        // Duplicates are detected with ProviderConfig.equals, and any repeat
                        // throws.
                        for (ProviderConfig config : (List<ProviderConfig>) providers) {
                            if (selectedProviders.contains(config)) {
                                throw new IllegalArgumentException(BillingLogger.buildWithStrings(new StringBuilder("Each provider can only be set once. "),
                                        config.providerId, " was set twice."));
                            }
                            selectedProviders.add(config);
                        }
                        AppInstance app = signInUi.app;
                        app.checkAlive();
                        Context appContext = app.context;
                        Object[] noArgs = new Object[0];
                        try {
                            // The theme id must resolve to a style resource. A missing resource is
                            // reported as the same IllegalArgumentException.
                            if (!"style".equals(appContext.getResources().getResourceTypeName(R.style.CustomAuthTheme))) {
                                throw new IllegalArgumentException(String.format("theme identifier is unknown or not a style definition", noArgs));
                            }
                        } catch (Resources.NotFoundException e) {
                            throw new IllegalArgumentException(String.format("theme identifier is unknown or not a style definition", noArgs));
                        }
                        // Email sign-in is the fallback when the provider list is empty.
                        if (selectedProviders.isEmpty()) {
                            Bundle fallbackParams = new Bundle();
                            if (!SignInUi.knownProviders.contains("password") && !SignInUi.extraProviders.contains("password")) {
                                throw new IllegalArgumentException("Unknown provider: ".concat("password"));
                            }
                            selectedProviders.add(new ProviderConfig("password", fallbackParams));
                        }
                        app.checkAlive();
                        app.checkAlive();
                        Class<KickoffActivity> kickoffClass = KickoffActivity.class;
                        String appName = app.name;
                        // The sign-in result comes back to the activity under request code 1911.
                        authActivity.startActivityForResult(IntentFactory.create(appContext, kickoffClass,
                                new FlowConfig(appName, selectedProviders, null, R.style.CustomAuthTheme, R.drawable.radar512,
                                        "https://app.example/terms.html",
                                        "https://app.example/privacy.html", true, true, false, true, false, null,
                                        null, pickerLayout)), 1911);
                        break;
                    default:
                        break;
                }
                return;
            case 8:
                // The progress bar is shown before the load starts. The load call is made while
                // holding the ActivityUtils class lock.
                authActivity.progressBar.setVisibility(0);
                synchronized (ActivityUtils.class) {
                    AdParamsBuilder adParamsBuilder = new AdParamsBuilder(0);
                    RewardedAdLoader.load(authActivity, "ca-app-pub-0000000000000000/0000000000", new AdParams(adParamsBuilder),
                            new AuthRewardedAdCallback(authActivity));
                }
                return;
            // Any other action opens the store's subscription management page for this package. If
            // no activity can handle the intent, the stack trace is printed and the click does
            // nothing.
            default:
                int modeForSubscriptions = AuthActivity.initialMode;
                authActivity.getClass();
                try {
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
