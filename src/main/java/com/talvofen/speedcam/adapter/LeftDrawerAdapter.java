/*
 * Builds the settings rows of a navigation drawer and binds each row to values persisted through
 * the app's SharedPreferences helper. init picks the rows and puts them in order. Each row carries
 * an integer view type, and getView switches on that type to inflate and wire the matching layout.
 * User changes are written back to storage at once and, for some settings, forwarded to the
 * registered LandingUIListener so the landing screen can react. Two sources drive re-binding: the
 * user profile LiveData, observed once for the life of the owning screen, and setTheme, which
 * flips the night flag used for backgrounds and text colours.
 */
package com.talvofen.speedcam.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.auth.FirebaseAuth;
import com.talvofen.speedcam.AuthActivity;
import com.talvofen.speedcam.LeaderBoardActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.SettingsActivity;
import com.talvofen.speedcam.entity.SpeedUnit;
import com.talvofen.speedcam.entity.promo.PromoType;
import unnamed.UserProfile;
import com.talvofen.speedcam.listener.AppSettings;
import com.talvofen.speedcam.util.AppUtils;
import com.talvofen.speedcam.util.GAUtils;
import com.talvofen.speedcam.util.SharedPreferences;
import com.squareup.picasso.Picasso;

import java.util.LinkedList;
import java.util.List;

public class LeftDrawerAdapter extends BaseAdapter {

    private static final String TAG = "LeftDrawerAdapter";

    /**
     * The owning Activity. It supplies resources and system services, starts other screens, and is
     * the starting point for getLifecycleOwner.
     */
    private final Activity mContext;
    /**
     * Rows in display order. getItem, getCount and getItemViewType index this list directly, and
     * load replaces its contents in one step.
     */
    private List<MenuItem2> mItems = new LinkedList<>();
    /**
     * Set by registerUIListener and reset to null by unRegisterUIListener. Several handlers check
     * it for null before calling it.
     */
    private AppSettings.LandingUIListener mLandingUiListener;

    /**
     * Changed only by setTheme. Read on every bind by applyTheme, applyThemeForTextView and
     * inactiveTextColor.
     */
    private boolean isNight;
    /**
     * Both fields are filled in init. The maximum stays null when no audio service is returned,
     * and every reader treats null as 0.
     */
    private AudioManager mAudioManager;
    private Integer mMaxVolumeValue;
    /**
     * Latest value pushed by the profile LiveData. It stays null until one arrives, and while it
     * is null the profile row hides its rating and coins blocks.
     */
    private UserProfile userProfile;
    /**
     * Keeps reInit from adding a second observer to the same LiveData.
     */
    private boolean mProfileObserved;


    /**
     * Off state disables both volume icons and tints them grey; on state enables them and clears
     * the tint list.
     */
    private void setVolumeIconsEnabled(ImageView img1, ImageView img2, boolean enabled) {
        img1.setEnabled(enabled);
        img2.setEnabled(enabled);
        if (!enabled) {
            img1.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
            img1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.switcher_off_bg)));
            img2.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
            img2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.switcher_off_bg)));
        } else {
            img2.setImageTintList(null);
            img1.setImageTintList(null);
        }
    }

    /**
     * Moves the music stream volume by offset steps, clamped to 0..max, then writes it to the
     * system. It returns -1 when there is no audio manager so callers can skip the seek bar
     * update. For example, with max 15 and current 15, +1 gives min(15,16)=15; at 0, -1 gives
     * max(0,-1)=0.
     */
    private int changeVolume(int offset) {
        if (mAudioManager == null) {
            return -1;
        }
        int currentVolumeProgress = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolumeProgress = mMaxVolumeValue == null ? 0 : mMaxVolumeValue;
        int newValue = Math.max(0, Math.min(maxVolumeProgress, currentVolumeProgress + offset));
        Log.d(TAG, "currentVolumeProgress: " + currentVolumeProgress + " maxVolumeProgress: " + maxVolumeProgress + " newValue : " + newValue);
        setVolumeTOSystem(newValue);
        return newValue;
    }

    /**
     * Pairs a row's view type code with the setting it controls. getItemViewType returns itemType
     * as is, so the code must stay in 0..8, below getViewTypeCount.
     */
    private class MenuItem2 {
        public final int itemType;
        public final AppSettings.TypeOfSettings typeOfSettings;

        public MenuItem2(int itemType, AppSettings.TypeOfSettings typeOfSettings) {
            this.itemType = itemType;
            this.typeOfSettings = typeOfSettings;
        }
    }

    /**
     * Rows are built right away, so the Activity must already be usable for system services and
     * lifecycle lookup.
     */
    public LeftDrawerAdapter(Activity context) {
        this.mContext = context;
        init();
    }

    /**
     * The online map flag is read once here, and it decides whether the transparency/night row and
     * the traffic jam row exist. Changing it later only alters the row list after reInit.
     */
    private void init() {
        Log.d(TAG, "init");
        boolean isOnlineMapEnabled = SharedPreferences.isTypeOfSettingsEnabled(mContext, AppSettings.TypeOfSettings.ENABLE_ONLINE_MAP);

        if (!mProfileObserved) {
            mProfileObserved = true;
            // The observer is tied to the owning lifecycle. Each profile emission invalidates the
            // list so the profile row is rebuilt with the new name, avatar, rating and coins.
            SharedPreferences.getUserProfileLiveData(mContext).observe(getLifecycleOwner(), userProfile -> {
                Log.d(TAG, "userProfileLiveData observe " + userProfile);
                this.userProfile = userProfile;
                notifyDataSetInvalidated();
            });
        }

        // Rows are built in a local list and handed to load, so mItems changes in one step.
        List<MenuItem2> items = new LinkedList<>();
        items.add(new MenuItem2(7, AppSettings.TypeOfSettings.PROFILE));
        items.add(new MenuItem2(1, AppSettings.TypeOfSettings.DETECT_POI_TYPES));
        items.add(new MenuItem2(5, AppSettings.TypeOfSettings.ENABLE_ONLINE_MAP));
        items.add(new MenuItem2(3, AppSettings.TypeOfSettings.SPEED_UNIT));

        // Example: with the online map off and both audio and flash available, the rows are
        // profile, POI filter, map/radar, speed unit, volume, flashlight, full screen, overlay and
        // extended settings, 9 in all. With the map on, transparency is added after speed unit and
        // traffic jam after flashlight, 11 in all.
        if (isOnlineMapEnabled)
            items.add(new MenuItem2(2, AppSettings.TypeOfSettings.SCREEN_TRANSPARENCY));
        // The volume row is added only when the audio service exists, and the stream maximum is
        // captured here for the seek bar range.
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            mMaxVolumeValue = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            items.add(new MenuItem2(4, AppSettings.TypeOfSettings.VOLUME));
        }

        // The flashlight row requires API level 23 or higher and a device that reports a camera
        // flash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mContext.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH))
            items.add(new MenuItem2(0, AppSettings.TypeOfSettings.USE_FLASHLIGHT_WHEN_DANGER));
        if (isOnlineMapEnabled) {
            items.add(new MenuItem2(0, AppSettings.TypeOfSettings.TRAFFIC_JAM));
        }
        items.add(new MenuItem2(0, AppSettings.TypeOfSettings.ENABLE_FULL_SCREEN));
        items.add(new MenuItem2(0, AppSettings.TypeOfSettings.ENABLE_OVERLAY_SCREEN));
        items.add(new MenuItem2(8, AppSettings.TypeOfSettings.EXTENDED_SETTINGS));
        load(items);
    }

    /**
     * Copies the given rows into mItems, replacing the old ones, and notifies observers so the
     * list redraws.
     */
    public void load(List<MenuItem2> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public MenuItem2 getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Each call inflates a fresh layout for the row's type, reads its current state from storage,
     * and then attaches listeners that write changes back. The online map flag is re-read here, so
     * enabled states follow the stored value at bind time, not the value from init.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        boolean isOnlineMapEnabled = SharedPreferences.isTypeOfSettingsEnabled(mContext, AppSettings.TypeOfSettings.ENABLE_ONLINE_MAP);

        switch (getItemViewType(position)) {
            // Generic on/off row. The title text comes from the row's setting, and the initial
            // checked state comes from that setting's stored flag.
            case 0:
                v = layoutInflater.inflate(R.layout.drawer_map_config_item, parent, false);
                final MenuItem2 item = getItem(position);
                final TextView title = v.findViewById(R.id.title);
                final CompoundButton toggleBt = v.findViewById(R.id.togglebutton);

                title.setText(AppUtils.getStringByTypeOfSettings(item.typeOfSettings, mContext));
                applyThemeForTextView(title);
                // Checked state is set before the listener is attached, so binding neither writes
                // storage nor fires callbacks. The same order is kept in the other toggle rows.
                toggleBt.setChecked(SharedPreferences.isTypeOfSettingsEnabled(mContext, item.typeOfSettings));
                // Every toggle persists its state, but only TRAFFIC_JAM and ENABLE_FULL_SCREEN are
                // reported to the listener. Other settings are stored only.
                toggleBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Log.i(TAG, "onCheckedChanged");
                        SharedPreferences.setTypeOfSettingsState(mContext, item.typeOfSettings, isChecked);
                        if (mLandingUiListener != null) {
                            switch (item.typeOfSettings) {
                                case TRAFFIC_JAM:
                                case ENABLE_FULL_SCREEN:
                                    mLandingUiListener.onSettingsInDrawerChanged(item.typeOfSettings);
                                    break;
                            }
                        }
                    }
                });
                // Tapping the row flips the toggle using the stored value, and that change then
                // runs the change listener above.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick drawer_map_config_item");
                        final boolean newValue = !SharedPreferences.isTypeOfSettingsEnabled(mContext, item.typeOfSettings);
                        toggleBt.setChecked(newValue);
                    }
                });
                // While the online map is off, the traffic jam row has its toggle disabled and no
                // row click. Every other generic row is always enabled.
                switch (item.typeOfSettings) {
                    case TRAFFIC_JAM:
                        if (!isOnlineMapEnabled) {
                            v.setOnClickListener(null);
                        }
                        toggleBt.setEnabled(isOnlineMapEnabled);
                        break;
                    default:
                        toggleBt.setEnabled(true);
                        break;
                }
                applyTheme(v);
                break;
            // Map/radar switch. Checked means radar, so the stored ENABLE_ONLINE_MAP value is the
            // inverse of the switch. Whichever side is active gets the accent colour.
            case 5:
                v = layoutInflater.inflate(R.layout.drawer_map_no_map, parent, false);
                final CompoundButton button = v.findViewById(R.id.mapRadarToggle);
                final TextView mapTextView = v.findViewById(R.id.mapText);
                final TextView radarTextView = v.findViewById(R.id.radarText);
                button.setChecked(!isOnlineMapEnabled);
                mapTextView.setTextColor(ContextCompat.getColor(mContext,
                        isOnlineMapEnabled ? R.color.drawer_text_accent_color : inactiveTextColor()));
                radarTextView.setTextColor(ContextCompat.getColor(mContext,
                        !isOnlineMapEnabled ? R.color.drawer_text_accent_color : inactiveTextColor()));
                button.setOnCheckedChangeListener((compoundButton, checked) -> {
                    Log.d(TAG, "mapRadarToggle " + checked);
                    SharedPreferences.setTypeOfSettingsState(mContext, AppSettings.TypeOfSettings.ENABLE_ONLINE_MAP, !checked);
                    // Label colours are swapped and an analytics event is sent for the chosen mode
                    // before the listener hears of the change.
                    if (checked) {
                        mapTextView.setTextColor(ContextCompat.getColor(compoundButton.getContext(), inactiveTextColor()));
                        radarTextView.setTextColor(ContextCompat.getColor(compoundButton.getContext(), R.color.drawer_text_accent_color));
                        GAUtils.sendEvent(mContext, "settings_category", GAUtils.EventAction.SETTINGS_ON_RADAR_VIEW_MODE);
                    } else {
                        mapTextView.setTextColor(ContextCompat.getColor(compoundButton.getContext(), R.color.drawer_text_accent_color));
                        radarTextView.setTextColor(ContextCompat.getColor(compoundButton.getContext(), inactiveTextColor()));
                        GAUtils.sendEvent(mContext, "settings_category", GAUtils.EventAction.SETTINGS_ON_MAP_MODE);
                    }
                    mLandingUiListener.onSettingsInDrawerChanged(AppSettings.TypeOfSettings.ENABLE_ONLINE_MAP);
                });
                break;

            // Profile row. The avatar, the coins block and the whole row all open the auth screen,
            // while the rating block opens the leaderboard.
            case 7:
                v = layoutInflater.inflate(R.layout.drawer_profile_layout, parent, false);
                final ImageView avatarImgView = v.findViewById(R.id.avatar);
                final TextView userNameTextView = v.findViewById(R.id.user_name);
                final View ratingBlock = v.findViewById(R.id.rating_block);
                final TextView userRatingTextView = v.findViewById(R.id.user_rating);
                final TextView userRatingTitleTextView = v.findViewById(R.id.user_rating_title);
                final View coinsBlock = v.findViewById(R.id.coins_block);
                final TextView totalCoinsTextView = v.findViewById(R.id.total_coins);

                applyThemeForTextView(userNameTextView);
                applyThemeForTextView(userRatingTextView);
                applyThemeForTextView(userRatingTitleTextView);
                applyThemeForTextView(totalCoinsTextView);

                coinsBlock.setOnClickListener(l ->
                        AuthActivity.start2(mContext));
                avatarImgView.setOnClickListener(l ->
                        AuthActivity.start2(mContext));
                v.setOnClickListener(l ->
                        AuthActivity.start2(mContext));
                ratingBlock.setOnClickListener(l ->
                        LeaderBoardActivity.start(mContext));
                // With no profile the path is null and the unknown_user placeholder stands in for
                // the avatar.
                Picasso.get().load(userProfile != null ? userProfile.photoUrl : null)
                        .placeholder(R.drawable.unknown_user)
                        .into(avatarImgView);
                if (userProfile != null) {
                    // Name fallback order: the profile's displayedName, then the signed-in
                    // account's phone number, then its email, and the unknown string if none is
                    // available.
                    if (TextUtils.isEmpty(userProfile.displayedName)) {
                        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                            final String phoneNumber = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
                            final String email = FirebaseAuth.getInstance().getCurrentUser().getEmail();
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                userNameTextView.setText(phoneNumber);
                            } else if (!TextUtils.isEmpty(email)) {
                                userNameTextView.setText(email);
                            } else {
                                userNameTextView.setText(mContext.getString(R.string.unknown));
                            }
                        } else {
                            userNameTextView.setText(mContext.getString(R.string.unknown));
                        }
                    } else {
                        userNameTextView.setText(userProfile.displayedName);
                    }
                    userRatingTextView.setText(userProfile.rating.toString());

                    // The coins text is written only when coins exist. Otherwise it keeps the
                    // layout's default.
                    if (userProfile.coins != null) {
                        totalCoinsTextView.setText(String.valueOf(userProfile.coins.totalCoins));
                    }
                }
                // Rating and coins blocks are visible only while a profile is loaded.
                ratingBlock.setVisibility(userProfile == null ? View.GONE : View.VISIBLE);
                coinsBlock.setVisibility(userProfile != null ? View.VISIBLE : View.GONE);
                break;
            // Only block_to_click opens the settings screen. Other parts of this row have no click
            // handler here.
            case 8:
                v = layoutInflater.inflate(R.layout.drawer_config_extended_settings, parent, false);
                final View blockToClick = v.findViewById(R.id.block_to_click);
                blockToClick.setOnClickListener(l -> {
                    SettingsActivity.start(mContext);
                });
                final TextView extendedSettingsTextView = v.findViewById(R.id.title);
                applyThemeForTextView(extendedSettingsTextView);
                break;
            // Speed unit switch. Checked means IMPERIAL. For example, a stored METRIC value leaves
            // the switch unchecked, with km/h in the accent colour and mph in the inactive colour.
            case 3:
                v = layoutInflater.inflate(R.layout.drawer_speed_unit, parent, false);
                final TextView kmhText = v.findViewById(R.id.kmhText);
                final TextView mphText = v.findViewById(R.id.mphText);
                final CompoundButton kmhSwitch = v.findViewById(R.id.speedUnitToggle);
                final SpeedUnit speedUnit = SharedPreferences.getSpeedUnit(mContext);
                kmhSwitch.setChecked(speedUnit == SpeedUnit.IMPERIAL);
                kmhText.setTextColor(ContextCompat.getColor(kmhSwitch.getContext(),
                        speedUnit == SpeedUnit.IMPERIAL ? inactiveTextColor() : R.color.drawer_text_accent_color));
                mphText.setTextColor(ContextCompat.getColor(kmhSwitch.getContext(),
                        speedUnit == SpeedUnit.IMPERIAL ? R.color.drawer_text_accent_color : inactiveTextColor()));
                kmhSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The unit is persisted, the labels are recoloured and an event is sent
                        // before onSpeedUnitChanged tells the landing screen.
                        if (isChecked) {
                            SharedPreferences.setSpeedUnit(mContext, SpeedUnit.IMPERIAL);
                            kmhText.setTextColor(ContextCompat.getColor(mContext, inactiveTextColor()));
                            mphText.setTextColor(ContextCompat.getColor(mContext, R.color.drawer_text_accent_color));
                            GAUtils.sendEvent(mContext, "settings_category", GAUtils.EventAction.SETTINGS_ON_IMPERIAL_UNIT);
                        } else {
                            SharedPreferences.setSpeedUnit(mContext, SpeedUnit.METRIC);
                            kmhText.setTextColor(ContextCompat.getColor(mContext, R.color.drawer_text_accent_color));
                            mphText.setTextColor(ContextCompat.getColor(mContext, inactiveTextColor()));
                            GAUtils.sendEvent(mContext, "settings_category", GAUtils.EventAction.SETTINGS_ON_METRIC_UNIT);
                        }
                        mLandingUiListener.onSpeedUnitChanged();
                    }
                });
                break;

            // POI filter row. Tapping the filter block asks the listener to open the filter;
            // nothing happens if no listener is registered.
            case 1:
                v = layoutInflater.inflate(R.layout.drawer_config_poi_type, parent, false);
                final View filterLayout = v.findViewById(R.id.filter_block);

                filterLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLandingUiListener != null) {
                            mLandingUiListener.onPoiFilterOpen();
                        }
                    }
                });
                applyThemeForTextView((TextView) v.findViewById(R.id.title));
                break;

            // Night mode row, used for the SCREEN_TRANSPARENCY item. If the online map was
            // switched off after the list was built, this row stays in the list but its title and
            // checkbox are disabled until reInit.
            case 2:
                v = layoutInflater.inflate(R.layout.drawer_map_config_brightness, parent, false);
                applyThemeForTextView((TextView) v.findViewById(R.id.night_mode_title));
                final boolean isNightModeEnabled = SharedPreferences.isNightModeEnabled(mContext);
                final CompoundButton nightModeChkb = v.findViewById(R.id.night_mode);
                // the whole row toggles night mode only while the online map is on
                v.setOnClickListener(isOnlineMapEnabled ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick drawer_map_config_item");
                        final boolean newValue = !SharedPreferences.isNightModeEnabled(mContext);
                        nightModeChkb.setChecked(newValue);
                    }
                } : null);
                // State is set before the listener so binding does not push a night mode change.
                nightModeChkb.setChecked(isNightModeEnabled);
                nightModeChkb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    Log.d(TAG, "onCheckedChanged for night mode");
                    // The new choice is persisted first, then passed to the listener as
                    // onNighModeEnabled.
                    SharedPreferences.setNightModeEnabled(mContext, isChecked);
                    if (mLandingUiListener != null) {
                        mLandingUiListener.onNighModeEnabled(isChecked);
                    }
                });
                v.findViewById(R.id.night_mode_title).setEnabled(isOnlineMapEnabled);
                nightModeChkb.setEnabled(isOnlineMapEnabled);
                break;

            // Volume row. The speak-out toggle gates the seek bar, the two step icons and the
            // subscription note, which is shown only while speak-out is on.
            case 4:
                v = layoutInflater.inflate(R.layout.drawer_config_volume, parent, false);

                final TextView subscriptionVoiceText = v.findViewById(R.id.subcription_voice);

                applyThemeForTextView((TextView) v.findViewById(R.id.bt_title));
                applyThemeForTextView((TextView) v.findViewById(R.id.title));
                final boolean isSpeakOuEnabled = SharedPreferences.isTypeOfSettingsEnabled(mContext, AppSettings.TypeOfSettings.SPEAK_OUT_WHEN_DANGER);
                // Voice counts as active if either voice speech is enabled or the VOICE_SPEAK_OUT
                // promo code is activated. Only when both are false is the note reworded and given
                // the inactive background.
                final boolean isSubscribed = SharedPreferences.isVoiceSpeechEnabled(mContext) ||
                        SharedPreferences.isPromoCodeActivated(mContext, PromoType.VOICE_SPEAK_OUT);
                final SeekBar seekBar = v.findViewById(R.id.sb_volume_level);
                final ImageView img1 = v.findViewById(R.id.img1);
                final ImageView img2 = v.findViewById(R.id.img2);
                // img1 lowers and img2 raises the volume by one step. The seek bar is moved only
                // when changeVolume reports a real value.
                img1.setOnClickListener(l -> {
                    final int newValue = changeVolume(-1);
                    if (newValue > -1) {
                        seekBar.setProgress(newValue);
                    }
                });
                img2.setOnClickListener(l -> {
                    final int newValue = changeVolume(+1);
                    if (newValue > -1) {
                        seekBar.setProgress(newValue);
                    }
                });
                seekBar.setEnabled(isSpeakOuEnabled);
                setVolumeIconsEnabled(img1, img2, isSpeakOuEnabled);
                subscriptionVoiceText.setVisibility(isSpeakOuEnabled ? View.VISIBLE : View.GONE);
                if (!isSubscribed) {
                    subscriptionVoiceText.setText(R.string.speak_out_is_not_active_title);
                    subscriptionVoiceText.setBackgroundResource(R.drawable.rounded_inavtive_subscription_block);
                }

                // The bar runs from 0 to the stream maximum, or to 0 if none was read, and starts
                // at the current music volume.
                seekBar.setMax(mMaxVolumeValue == null ? 0 : mMaxVolumeValue);
                seekBar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                // Volume is written to the system only when a drag ends, not on every progress
                // change during it.
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        final int newValue = seekBar.getProgress();
                        Log.d(TAG, "set new volume:" + newValue);
                        setVolumeTOSystem(newValue);
                    }
                });
                // Asks the parent not to intercept so horizontal drags on the bar are not taken by
                // the list or drawer. Returning false lets the SeekBar handle the touch itself.
                seekBar.setOnTouchListener((v1, event) -> {
                    parent.requestDisallowInterceptTouchEvent(true);
                    return false;
                });
                final CompoundButton speakOutToggle = v.findViewById(R.id.togglebutton);
                speakOutToggle.setChecked(isSpeakOuEnabled);
                // Persists speak-out and updates the bar, note and icons at once, without
                // re-binding the row.
                speakOutToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    Log.i(TAG, "onCheckedChanged");
                    SharedPreferences.setTypeOfSettingsState(mContext, AppSettings.TypeOfSettings.SPEAK_OUT_WHEN_DANGER, isChecked);
                    seekBar.setEnabled(isChecked);
                    subscriptionVoiceText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    setVolumeIconsEnabled(img1, img2, isChecked);
                });
                // The Bluetooth block appears only while A2DP audio output is on.
                v.findViewById(R.id.ll_bt).setVisibility(mAudioManager.isBluetoothA2dpOn() ? View.VISIBLE : View.GONE);
                break;
        }
        // Applies the day or night row background for the type just built. applyTheme ignores a
        // null view.
        applyTheme(v);
        return v;
    }

    private void applyTheme(View v) {
        if (v != null)
            v.setBackgroundResource(isNight ? R.drawable.drawer_menu_item_night : R.drawable.drawer_menu_item);
    }

    /**
     * At night the text is white. By day it uses the state colour list so enabled and disabled
     * labels can differ.
     */
    private void applyThemeForTextView(TextView textView) {
        if (textView == null)
            return;
        textView.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.white : R.color.left_menu_text_with_state));
    }

    /** The colour of a switch's inactive label (radar or map, km/h or mph): readable on the day and the night rows. */
    private int inactiveTextColor() {
        return isNight ? R.color.drawer_text_inactive_night : R.color.speed_text;
    }

    /**
     * Unwraps ContextWrapper base contexts until one is a LifecycleOwner. The chain must contain
     * one; reaching a context that is neither a LifecycleOwner nor a wrapper makes the cast throw.
     */
    private LifecycleOwner getLifecycleOwner() {
        Context context = mContext;
        while (!(context instanceof LifecycleOwner)) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        return (LifecycleOwner) context;

    }

    /**
     * Nine types cover codes 0 to 8, which bounds the itemType values MenuItem2 may use.
     */
    @Override
    public int getViewTypeCount() {
        return 9;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).itemType;
    }

    /**
     * Sets the music stream with sound and vibration feedback flags. Does nothing when there is no
     * audio manager.
     */
    private void setVolumeTOSystem(int newValue) {
        if (mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newValue, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
        }
    }

    /**
     * Replaces any earlier listener. Only one is held at a time.
     */
    public void registerUIListener(AppSettings.LandingUIListener landingUiListener) {
        mLandingUiListener = landingUiListener;
    }

    public void unRegisterUIListener() {
        mLandingUiListener = null;
    }

    /**
     * Redraws the list so every row picks up the new backgrounds and text colours.
     */
    public void setTheme(boolean isNightMode) {
        isNight = isNightMode;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the row list, for example to add or drop rows tied to the online map. The profile
     * observer is not added again because of mProfileObserved.
     */
    public void reInit() {
        Log.d(TAG, "reInit");
        init();
        notifyDataSetChanged();
    }
}
