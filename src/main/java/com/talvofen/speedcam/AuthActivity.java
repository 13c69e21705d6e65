/*
 * Runs the user profile screen: onCreate binds the layout's cards, buttons and text views into
 * public fields, attaches click listeners and observes the stored user profile. A sign-in result
 * with request code 1911 shows a progress dialog and fetches a fresh Firebase ID token, while
 * handleAuthFailed and signOut reset local premium, promo and voice flags and sign out through
 * FirebaseUI. handleSyncUserData starts a user data sync and waits for a finish broadcast; onPause
 * drops that receiver and the pending refresh, and onResume restores them. Reward events arrive
 * over EventBus only between onStart and onStop, and Rx subscriptions are disposed in onDestroy.
 */
package com.talvofen.speedcam;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;

import com.firebase.ui.auth.AuthUI;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talvofen.speedcam.adapter.CountriesAdapter;
import com.talvofen.speedcam.coins.CoinsViewModel;
import com.talvofen.speedcam.service.SyncUserManager;
import com.talvofen.speedcam.util.CacheUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityRunnable;
import unnamed.ActivityUtils;
import unnamed.AnimatorEndListener;
import unnamed.AuthActivityTask;
import unnamed.AuthClickListener;
import unnamed.AuthErrorHandler;
import unnamed.AuthUserObserver;
import unnamed.ContextHolder;
import unnamed.LayoutChangeListener;
import unnamed.MapActivity;
import com.talvofen.speedcam.entity.promo.PromoType;
import unnamed.RewardEvent;
import unnamed.SignInFailure;
import unnamed.SyncBroadcastReceiver;
import unnamed.SyncTypes;
import unnamed.ThirdPartySignInTask;
import unnamed.TokenCompleteListener;
import unnamed.UserPreferences;
import unnamed.UserProfile;

/**
 * State lives in public fields. The view fields are null until onCreate assigns them, and any view
 * whose id is missing from the inflated layout stays null, so methods that touch these fields must
 * not run before onCreate.
 */
public class AuthActivity extends MapActivity {

    private static final String TAG = "Auth";

    public UserProfile currentUser;
    public Toolbar toolbarView;

    // Authentication
    public AppBarLayout appBar;
    public CardView authCard;
    public TextView userNameText;
    public TextView userEmailText;
    public CircleImageView avatarImage;
    public View userBlockView;
    public EditText userNameEdit;
    public Button saveNameButton;

    // PREMIUM
    public CardView premiumCard;
    public Button manageSubscriptionButton;

    //Permissions
    public CardView permissionsCard;
    public CheckBox allowEditCheckBox;
    public CheckBox allowDeleteCheckBox;
    /**
     * Holds the mode from the latest handleSyncUserData call that had a user; it keeps its old
     * value when currentUser is null.
     */
    public int syncMode;
    public String pendingUserId;

    public CountriesAdapter authListener;

    public TextView userRatingText;

    // Countries
    public Spinner countrySpinner;
    public View blockCountriesView;
    public View ratingBlock;
    public ContentLoadingProgressBar saveCountriesProgress;
    public Button ratingInCountryButton;

    // User ID not enabled
    public CardView userIdDisabledCard;

    // View for pressing While user has no permissions
    public View permissionDeniedText;
    public CardView coinsCard;

    public CoinsViewModel authViewModel;
    public ProgressBar progressBar;
    public TextView totalCoinsText;
    public Button spendCoinsButton;
    public TextView totalCoinsSubtitle;
    public static final int initialMode = 0;

    /**
     * With CLEAR_TOP and no SINGLE_TOP, an AuthActivity already in the task is finished along with
     * anything above it, and a fresh one is created. The scene transition bundle is built from the
     * calling activity.
     */
    public static void start2(Activity activity) {
        Intent intent = new Intent(activity, AuthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult requestCode: " + requestCode);
        if (requestCode == 1911) {
            Log.d(TAG, "onActivityResult is RC_SIGN_IN");
            if (resultCode == Activity.RESULT_OK) {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user != null) {
                    Log.d(TAG, "onAuthStateChanged: User is signed in userId: " + user.getUid());
                    Log.d(TAG, "showProgressDialog");
                    // A dialog that is already on screen is kept, so a repeated result does not
                    // stack a second dialog over the first.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        Log.d(TAG, "showProgressDialog already showed.Exit");
                    } else {
                        // show is called with cancelable true, but the calls below turn off both
                        // back-press and outside-touch cancelling. The dialog therefore stays
                        // until code dismisses it, as handleAuthFailed does.
                        progressDialog = ProgressDialog.show(this, null, getString(R.string.sign_in_in_progress), true, true);
                        progressDialog.getWindow().setGravity(Gravity.BOTTOM);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    // Passing true to getIdToken makes Firebase issue a refreshed token instead of
                    // returning a cached one, so this step waits on the network.
                    Log.d(TAG, "getUserTokenAndSaveIt");
                    // Completion and failure go to separate listeners, both holding this activity.
                    user.getIdToken(true)
                            .addOnCompleteListener(new TokenCompleteListener(this, user, 1))
                            .addOnFailureListener(new AuthErrorHandler(this));
                } else {
                    Log.d(TAG, "onAuthStateChanged: User is not signed in");
                    handleAuthFailed(SignInFailure.NO_USER);
                }
            } else {
                Log.d(TAG, "onActivityResult result is not OK");
                handleAuthFailed(SignInFailure.RESULT_NOT_OK);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        authViewModel = new ViewModelProvider(this).get(CoinsViewModel.class);

        setContentView(R.layout.activity_auth);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            // Replaces the toolbar's top padding with the status bar inset and keeps the other
            // three paddings; with a 24 px status bar, the top padding becomes 24 whatever it was
            // before. Returning the insets lets other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> {
                v.setPadding(v.getPaddingLeft(), insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, v.getPaddingRight(), v.getPaddingBottom());
                return insets;
            });
        }

        // The action bar is set up only when present. With up enabled, the home item is routed to
        // back in onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
            getSupportActionBar().setTitle(R.string.profile_page_title);
        }

        Log.d(TAG, "initViews");
        appBar = findViewById(R.id.app_bar);
        // Same view as the local toolbar above, looked up a second time.
        toolbarView = findViewById(R.id.toolbar);
        coinsCard = findViewById(R.id.card_coins);
        progressBar = findViewById(R.id.progress_bar);
        Button watchAdBt = findViewById(R.id.bt_watch_ad);

        totalCoinsText = findViewById(R.id.total_coins);
        spendCoinsButton = findViewById(R.id.bt_spend_coins);
        totalCoinsSubtitle = findViewById(R.id.total_coins_subtitle);

        watchAdBt.setOnClickListener(new AuthClickListener(this, 8));

        premiumCard = findViewById(R.id.card_get_premium);
        manageSubscriptionButton = findViewById(R.id.manage_subscription);
        // The manage-subscription button is made visible for every user, whatever their premium
        // state.
        manageSubscriptionButton.setVisibility(View.VISIBLE);
        manageSubscriptionButton.setOnClickListener(new AuthClickListener(this, 9));

        authCard = findViewById(R.id.card_auth);
        permissionsCard = findViewById(R.id.card_permissions);

        // settingsCard and syncCard are declared further down the class.
        settingsCard = findViewById(R.id.card_settings);
        syncCard = findViewById(R.id.card_sync);

        userIdDisabledCard = findViewById(R.id.card_user_id_disabled);
        Button contactSupportButton = findViewById(R.id.contact_support_bt);
        // clickListener is a field initialized at construction, so it is already set here. The
        // support, premium, sign-in and help buttons all share this one instance.
        contactSupportButton.setOnClickListener(clickListener);

        userNameText = findViewById(R.id.user_name);
        userBlockView = findViewById(R.id.et_user_block);
        userNameEdit = findViewById(R.id.et_user_name);
        saveNameButton = findViewById(R.id.bt_name_edit_save);

        userEmailText = findViewById(R.id.user_email);
        avatarImage = findViewById(R.id.avatar);
        avatarImage.setOnClickListener(new AuthClickListener(this, 0));

        Button getPremiumBt = findViewById(R.id.get_premium_bt);
        getPremiumBt.setOnClickListener(clickListener);

        Button signInBt = findViewById(R.id.sign_in_button);
        signInBt.setOnClickListener(clickListener);

        userRatingText = findViewById(R.id.user_rating);
        userRatingText.setOnClickListener(new AuthClickListener(this, 1));
        ratingBlock = findViewById(R.id.rating_block);
        allowEditCheckBox = findViewById(R.id.permission_allow_edit);
        allowDeleteCheckBox = findViewById(R.id.permission_allow_delete);
        syncProgress = findViewById(R.id.sync_progress);
        syncSettingsButton = findViewById(R.id.sync_my_settings);
        syncSettingsButton.setOnClickListener(new AuthClickListener(this, 2));

        permissionDeniedText = findViewById(R.id.permission_denied_text);

        helpButton = findViewById(R.id.help_bt);
        helpButton.setOnClickListener(clickListener);

        // Spinner
        countrySpinner = findViewById(R.id.countryList);
        saveCountriesProgress = findViewById(R.id.save_countries_progress);
        blockCountriesView = findViewById(R.id.block_countries);
        ratingInCountryButton = findViewById(R.id.bt_rating_in_country);
        ratingInCountryButton.setOnClickListener(new AuthClickListener(this, 3));

        // -------------------------------------------------------------------------------
        // Init data
        // -------------------------------------------------------------------------------
        Log.d(TAG, "loadUserData");

        // Observing with this activity as owner ties the observer to its lifecycle: it receives
        // nothing while the activity is stopped and is removed on destroy.
        UserPreferences.getUserProfileLiveData(this).observe(this, new AuthUserObserver(this, 0));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Log.d(TAG, "onCreateOptionsMenu");
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_activity_auth, menu);

        // Hide SING_OUT button because there is no user
        MenuItem signOutMenuItem = menu.findItem(R.id.action_log_out);
        // Visibility is worked out each time the menu is created, from the profile value held at
        // that moment. That value can still be null if the LiveData has not loaded yet.
        signOutMenuItem.setVisible(UserPreferences.getUserProfileLiveData(getApplicationContext()).getValue() != null);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Disposing cancels pending third-party sign-in subscriptions, so their main-thread
        // callbacks no longer reach this activity. Anything added after this point is disposed at
        // once.
        disposables.dispose();

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RewardEvent event) {
        Log.d("KKK", "EventBus -> onMessageEvent AdsCoinEarned event getLastEarnedAmount " + event.lastEarnedAmount);

        if (isFinishing())
            // If activit isFinishing - no more actions
            return;

        progressBar.setVisibility(View.GONE);

        Log.d("KKK", "EventBus -> onMessageEvent mCurrentUser.coins " + (currentUser != null ? currentUser.coins : null));
        if (currentUser != null) {
            // Scale is reset to 1 before animating to 5 over 2000 ms, so a second event restarts
            // from normal size rather than from wherever the last animation stopped. The end
            // listener takes over when the animation finishes.
            totalCoinsText.setScaleX(1F);
            totalCoinsText.setScaleY(1F);
            totalCoinsText.setText("+" + event.lastEarnedAmount);
            totalCoinsText.animate()
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(2000)
                    .scaleX(5F)
                    .scaleY(5F)
                    .setListener(new AnimatorEndListener(this, 2)).start();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "onOptionsItemSelected");
        int id = item.getItemId();

        if (id == R.id.action_log_out) {
            signOut();
            return true;
        } else if (id == android.R.id.home) {
            // The home arrow goes through the back dispatcher, so it follows the same path as the
            // system back button.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        Log.d(TAG, "onPause");
        // Remove listener
        AppBarLayout layout = appBar;
        // This is the same listener instance that onResume adds. Removal matches by instance, so a
        // new listener object here would leave the old one attached.
        layout.removeOnOffsetChangedListener(layoutChangeListener);
        // Receiver registration and the refresh post are undone on every pause. onResume posts the
        // refresh again and re-registers the receiver while a sync's finish is awaited.
        ContextHolder.getInstance(getApplicationContext()).unregisterReceiver(syncReceiver);
        // Drops a refresh that onResume posted but that has not run yet.
        handler.removeCallbacks(refreshRunnable);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

        appBar.addOnOffsetChangedListener(layoutChangeListener);

        // Premium visibility is worked out again on every resume, not only once in onCreate.
        managePremiumBlock();

        handler.post(refreshRunnable);

        // Registers again only while a sync is still awaited. A finished sync has cleared the
        // flag, so nothing is registered in that case.
        if (syncReceiverRequested) {
            ContextHolder.getInstance(getApplicationContext()).registerReceiver(syncReceiver, new IntentFilter("com.talvofen.speedcam.action.SyncUserDataFinished"));
        }
    }

    public final LayoutChangeListener layoutChangeListener = new LayoutChangeListener(this, 0);

    public final AuthClickListener clickListener = new AuthClickListener(this, 7);

    @Override
    public final void onStart() {
        super.onStart();
        // Register and unregister are paired on start and stop. EventBus throws if the same
        // subscriber registers twice, so moving one call without the other breaks.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity,
     * which is the main thread, so posted runnables run on the UI thread.
     */
    public final Handler handler = new Handler();

    /**
     * Logs the failure name to Crashlytics, resets local sign-in state through signOut and closes
     * any sign-in dialog. It then posts the ActivityRunnable with the failure code, so that
     * runnable runs after the current message finishes rather than inside it.
     */
    public final void handleAuthFailed(int signInResult) {
        FirebaseCrashlytics.getInstance().log("AUTH handleAuthFailed errorCode: ".concat(SignInFailure.name(signInResult)));
        Log.d(TAG, "handleAuthFailed");
        signOut();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        handler.post(new ActivityRunnable(signInResult, 0, this));
    }

    /**
     * Returns the white color resource with its alpha scaled by alpha, which is expected to be
     * between 0 and 1. For an opaque color, 0.5 gives round(255 * 0.5) = round(127.5) = 128, while
     * red, green and blue stay unchanged.
     */
    public final int withAlpha(float alpha) {
        int color = ContextCompat.getColor(getApplicationContext(), R.color.white);
        int alphaInt = Math.round(Color.alpha(color) * alpha);
        return Color.argb(alphaInt, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * handleSynUserData
     *
     * @param mode sync mode
     */
    public final void handleSyncUserData(int mode) {
        Log.d(TAG, "handleSynUserData mode: ".concat(SyncTypes.syncTypeName(mode)));
        // Without a current user nothing happens: no receiver, no progress and no sync.
        if (currentUser != null) {
            // Unregistering first keeps the receiver registered at most once when syncs are
            // started back to back. The flag lets onResume register it again after a pause.
            ContextHolder.getInstance(getApplicationContext()).unregisterReceiver(syncReceiver);
            ContextHolder.getInstance(getApplicationContext()).registerReceiver(syncReceiver, new IntentFilter("com.talvofen.speedcam.action.SyncUserDataFinished"));
            syncReceiverRequested = true;
            syncMode = mode;
            // Target kind 0 shows the general sync progress, and kind 1 shows the countries
            // progress and hides the rating button. Any other kind shows no progress, but the sync
            // is still started.
            switch (SyncTypes.syncTargetKind(mode)) {
                case 0:
                    syncProgress.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    saveCountriesProgress.setVisibility(View.VISIBLE);
                    ratingInCountryButton.setVisibility(View.GONE);
                    break;
            }
            SyncUserManager.start(getApplicationContext(), SyncTypes.mode(mode));
        }
    }

    public final SyncBroadcastReceiver syncReceiver = new SyncBroadcastReceiver(this, 1);

    /**
     * Set while a sync's finish broadcast is awaited; the receiver clears it when the broadcast comes.
     */
    public boolean syncReceiverRequested;

    /**
     * Posted on every resume and removed on every pause.
     */
    public final AuthActivityTask refreshRunnable = new AuthActivityTask(this, 2);

    /**
     * Shows the premium card only when ActivityUtils allows premium; otherwise the card is GONE
     * and takes no space.
     */
    public final void managePremiumBlock() {
        Log.d(TAG, "managePremiumBlock");
        boolean premiumAllowed = ActivityUtils.isPremiumAllowed(getApplicationContext());
        Log.d(TAG, "managePremiumBlock premiumAllowed " + premiumAllowed);
        premiumCard.setVisibility(premiumAllowed ? View.VISIBLE : View.GONE);
    }

    public CardView settingsCard;

    public CardView syncCard;

    public ContentLoadingProgressBar syncProgress;
    public Button syncSettingsButton;

    public View helpButton;

    /**
     * Shared by onActivityResult, which creates it, and handleAuthFailed, which dismisses it. It
     * is null until the first sign-in result arrives.
     */
    public ProgressDialog progressDialog;

    public Snackbar premiumStatus;

    /**
     * Runs ThirdPartySignInTask on an io thread through fromCallable and hands its Boolean to
     * AuthErrorHandler on the main thread. Errors, including a null returned by the task, which
     * RxJava turns into an error, are only logged. The subscription joins disposables so that
     * onDestroy cancels it.
     */
    public final void signInUserOnThirdPartyServer(FirebaseUser user, String tokenId) {
        Log.d(TAG, "signInUserOnThirdPartyServer");
        ThirdPartySignInTask task = new ThirdPartySignInTask(this, user, tokenId, this);

        Observable<Boolean> observable = Observable.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        AuthErrorHandler onNext = new AuthErrorHandler(this);
        Disposable observer = observable.subscribe(onNext, error -> Log.e(TAG, "signInUserOnThirdPartyServer", error));

        disposables.add(observer);
    }

    /**
     * Resets local sign-in state before signing out of FirebaseUI. Everything runs inside one try,
     * so an exception partway leaves the earlier writes in place, skips the rest and is only
     * logged.
     */
    public final void signOut() {
        Log.d(TAG, "signOut");
        try {
            Context applicationContext3 = getApplicationContext();
            SharedPreferences.Editor editor3 = PreferenceManager.getDefaultSharedPreferences(applicationContext3).edit();
            // apply writes in the background, while the commit calls below write on the calling
            // thread and wait until the value is stored.
            editor3.putBoolean("key_need_invalidate_all_settings", true).apply();

            UserPreferences.setPromoCodeEnabled(getApplicationContext(), PromoType.REMOVE_ADS, false);
            UserPreferences.setPromoCodeEnabled(getApplicationContext(), PromoType.VOICE_SPEAK_OUT, false);
            UserPreferences.setPromoCodeEnabled(getApplicationContext(), PromoType.NAVIGATION, false);

            UserPreferences.saveUserProfile(getApplicationContext(), null);

            // Reset flag that ads were disabled after premium finished
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putLong("key_ads_disable_end_time_timestamp", 0).commit();

            // Reset flag that ads were disabled after inAppPurchasing
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("key_ads_was_disabled_by_inapp_purchasing", false).commit();

            Context applicationContext2 = getApplicationContext();
            SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(applicationContext2).edit();
            editor2.putBoolean("key_premium_subscription_enabled", false).apply();

            Context applicationContext = getApplicationContext();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
            editor.putBoolean("key_voice_speech_enabled", false).apply();

            SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
            editor1.putLong("key_voice_speech_enabled_end_time_timestamp", 0).commit();

            // Only success gets a listener here; this method does not report a failed sign-out.
            AuthUI.getInstance().signOut(this)
                    .addOnSuccessListener(new AuthErrorHandler(this));

            // Clear cahce data
            CacheUtils.LBCache.getLbCache().invalidateAll();
        } catch (Exception e) {
            Log.e(TAG, "signOut error", e);
        }
    }

    /**
     * Created at construction and shared by every Rx subscription of this activity until onDestroy
     * disposes it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

}
