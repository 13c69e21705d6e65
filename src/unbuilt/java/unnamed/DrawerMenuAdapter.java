/*
 * Supplies the rows of a drawer list by building an ordered list of typed items from preferences
 * and device features, then inflating a different layout for each item type and wiring its
 * controls to preference, volume and click listeners. loadItems runs in the constructor and on
 * reload, rebuilding the items and notifying the list. getView reads those items, the nightMode
 * flag and the cached user profile to style and fill each row. The audio manager and maximum
 * volume captured in loadItems are shared with setVolumeProgress and the volume row, so loadItems
 * must run before either is used.
 */
package unnamed;

import com.talvofen.speedcam.entity.promo.PromoType;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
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

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.R;

import java.util.LinkedList;

public final class DrawerMenuAdapter extends BaseAdapter {
    /**
     * Set from the system service in loadItems; while it is null, setVolumeProgress returns -1 and
     * no volume row is added.
     */
    public AudioManager audioManager;
    public LandingActivity cachedActivity;
    public final LandingActivity activity;
    /**
     * When true, applyTextColor uses white text and getView gives every row the night background;
     * it defaults to false.
     */
    public boolean nightMode;
    /**
     * Ordered drawer rows: an element's index is its list position, and its type picks the layout
     * in getView.
     */
    public final LinkedList items = new LinkedList();
    /**
     * Maximum level of audio stream 3, captured in loadItems; callers treat it as 0 while it is
     * null.
     */
    public Integer maxVolume;
    public static final int DEFAULT_ITEM_ID = 0;
    /**
     * Profile shown in the profile row; while it is null, the rating and coins blocks are hidden
     * and the avatar loads from a null URL, so the fallback image shows.
     */
    public UserProfile user;

    public DrawerMenuAdapter(LandingActivity landingActivity) {
        this.activity = landingActivity;
        loadItems();
    }

    /**
     * Colors a row's text for the current mode; a null view is ignored, so callers can pass
     * lookups that found nothing.
     */
    public final void applyTextColor(TextView textView) {
        int i;
        if (textView == null) {
            return;
        }
        LandingActivity landingActivity = this.activity;
        if (this.nightMode) {
            i = R.color.white;
        } else {
            i = R.color.left_menu_text_with_state;
        }
        textView.setTextColor(ContextColors.getColor(landingActivity, i));
    }

    /**
     * Moves stream 3's volume by a signed step, clamps it to between 0 and maxVolume, applies it
     * and returns the new level, or -1 when there is no audio manager. Example: current 7, max 15,
     * step +1 gives 8; current 15 with step +1 stays 15; current 0 with step -1 stays 0.
     */
    public final int setVolumeProgress(int i) {
        if (audioManager == null) {
            return -1;
        }
        int streamVolume = audioManager.getStreamVolume(3);
        Integer num = this.maxVolume;
        // With no recorded maximum the upper bound is 0, so every change lands on 0.
        if (num == null) {
            num = 0;
        }
        int max = Math.max(0, Math.min(num.intValue(), streamVolume + i));
        Log.d("de0", "currentVolumeProgress: " + streamVolume + " maxVolumeProgress: " + num + " newValue : " + max);
        if (audioManager != null) {
            audioManager.setStreamVolume(3, max, 20);
        }
        return max;
    }

    /**
     * Rebuilds the rows in a fixed order: profile, filter, map/radar switch, speed unit,
     * brightness if setting 9 is on, volume if audio is available, then toggles for setting 5 if
     * the device has a camera flash, setting 7 if setting 9 is on, then settings 13 and 14, and
     * finally extended settings. Example: with setting 9 off, no flash and no audio service there
     * are 7 rows.
     */
    public final void loadItems() {
        Log.d("de0", "init");
        LandingActivity landingActivity = this.activity;
        // Setting 9 gates the brightness row and the setting-7 toggle here; getView reads it again
        // to enable the night-mode controls and to set the map/radar switch.
        boolean mapEnabled = UserPreferences.isEnabled(9, landingActivity);
        LiveData userLiveData = UserPreferences.getUserLiveData(landingActivity);
        // Walk up the context wrappers until the lifecycle owner is found
        Context baseContext = landingActivity;
        // Precondition: some context in the wrapper chain must be a LifecycleOwner, otherwise the
        // cast on a context that is not a wrapper throws ClassCastException.
        while (!(baseContext instanceof LifecycleOwner)) {
            baseContext = ((ContextWrapper) baseContext).getBaseContext();
        }
        userLiveData.observe((LifecycleOwner) baseContext, new AuthUserObserver(this, 1));
        // Builds into a fresh list and swaps it into items at the end, so the adapter never reads
        // a half-built list.
        LinkedList linkedList = new LinkedList();
        linkedList.add(new DrawerItem(7, 1));
        linkedList.add(new DrawerItem(1, 3));
        linkedList.add(new DrawerItem(5, 9));
        linkedList.add(new DrawerItem(3, 11));
        if (mapEnabled) {
            linkedList.add(new DrawerItem(2, 10));
        }
        // Stored even when null, which is how setVolumeProgress and this method learn that there
        // is no audio service.
        AudioManager audioManager = (AudioManager) landingActivity.getSystemService("audio");
        this.audioManager = audioManager;
        if (audioManager != null) {
            this.maxVolume = Integer.valueOf(audioManager.getStreamMaxVolume(3));
            linkedList.add(new DrawerItem(4, 2));
        }
        // The flashlight toggle is added only on devices that report a camera flash.
        if (landingActivity.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            linkedList.add(new DrawerItem(0, 5));
        }
        if (mapEnabled) {
            linkedList.add(new DrawerItem(0, 7));
        }
        linkedList.add(new DrawerItem(0, 13));
        linkedList.add(new DrawerItem(0, 14));
        linkedList.add(new DrawerItem(8, 4));
        // Clearing and refilling keeps the same final list object that the adapter methods read.
        this.items.clear();
        this.items.addAll(linkedList);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the rows from current preferences and device state and refreshes the list.
     */
    public final void reload() {
        Log.d("de0", "reInit");
        loadItems();
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return (DrawerItem) this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public final int getItemViewType(int i) {
        // The item's type is used directly as the view type, so it must stay within 0 to 8 to fit
        // getViewTypeCount.
        return ((DrawerItem) this.items.get(i)).type;
    }

    @Override
    public final int getViewTypeCount() {
        // Covers types 0 through 8 returned by getItemViewType.
        return 9;
    }

    /**
     * Inflates a fresh row on every call without using the recycled view, fills it according to
     * the item's type, and gives it the night or day background at the end; type 6 and unknown
     * types return null.
     */
    @Override
    public final View getView(final int i, View view, ViewGroup viewGroup) {
        View itemView;
        DrawerItem item = (DrawerItem) this.items.get(i);
        LandingActivity landingActivity = this.activity;
        LayoutInflater layoutInflater = (LayoutInflater) landingActivity.getSystemService("layout_inflater");
        // Read on each call, so a row reflects setting 9 as it stands when the row is built.
        boolean mapEnabled = UserPreferences.isEnabled(9, landingActivity);
        switch (item.type) {
            // Generic toggle row: the label comes from the setting's ordinal and the checked state
            // from the stored preference; both the switch and a tap on the whole row can change
            // it.
            case 0:
                itemView = layoutInflater.inflate(R.layout.drawer_map_config_item, viewGroup, false);
                TextView textView = (TextView) itemView.findViewById(R.id.title);
                CompoundButton compoundButton = (CompoundButton) itemView.findViewById(R.id.togglebutton);
                DrawerItem settingItem = (DrawerItem) this.items.get(i);
                switch (Ordinals.of(settingItem.setting)) {
                    case 4:
                        textView.setText(landingActivity.getString(R.string.settings_flashlight_when_camera_detected));
                        break;
                    case 5:
                        textView.setText(landingActivity.getString(R.string.settings_spek_out_when_camera_detected));
                        break;
                    case 6:
                        textView.setText(landingActivity.getString(R.string.settings_show_hide_map));
                        break;
                    case 8:
                        textView.setText(landingActivity.getString(R.string.settings_enable_traffic_jam));
                        break;
                    case 12:
                        textView.setText(landingActivity.getString(R.string.settings_enable_fullscreen));
                        break;
                    case 13:
                        textView.setText(landingActivity.getString(R.string.settings_enable_overlay));
                        break;
                    // Any ordinal without a label here shows an empty title.
                    default:
                        textView.setText("");
                        break;
                }
                applyTextColor(textView);
                compoundButton.setChecked(UserPreferences.isEnabled(settingItem.setting, landingActivity));
                compoundButton.setOnCheckedChangeListener(new SettingToggleListener(this, settingItem));
                itemView.setOnClickListener(new ItemRowClickListener(this, settingItem, compoundButton, 1));
                // Ordinal 6 is the show/hide map toggle; it works only while setting 9 is on, and
                // when that setting is off the row also loses its click listener.
                if (Ordinals.of(settingItem.setting) == 6) {
                    compoundButton.setEnabled(mapEnabled);
                    if (!mapEnabled) {
                        itemView.setOnClickListener(null);
                    }
                } else {
                    compoundButton.setEnabled(true);
                }
                break;
            // Filter row; only the filter block inside it reacts to taps.
            case 1:
                itemView = layoutInflater.inflate(R.layout.drawer_config_poi_type, viewGroup, false);
                itemView.findViewById(R.id.filter_block).setOnClickListener(new ActivityHolder(this, 5));
                applyTextColor((TextView) itemView.findViewById(R.id.title));
                break;
            // Night-mode row that is usable only while setting 9 is on; otherwise the row click,
            // the title and the switch are disabled, but the switch still shows the stored
            // night-mode state.
            case 2:
                itemView = layoutInflater.inflate(R.layout.drawer_map_config_brightness, viewGroup, false);
                applyTextColor((TextView) itemView.findViewById(R.id.night_mode_title));
                boolean nightModeEnabled = UserPreferences.isNightMode(landingActivity);
                CompoundButton compoundButton2 = (CompoundButton) itemView.findViewById(R.id.night_mode);
                itemView.setOnClickListener(mapEnabled ? new ToggleRowClickListener(this, compoundButton2, 1) : null);
                compoundButton2.setChecked(nightModeEnabled);
                compoundButton2.setOnCheckedChangeListener(new NightModeChangeListener(this, 1));
                itemView.findViewById(R.id.night_mode_title).setEnabled(mapEnabled);
                compoundButton2.setEnabled(mapEnabled);
                break;
            // Speed unit switch, where checked means imperial; the active unit's label gets
            // drawer_text_accent_color and the other gets speed_text. Example: with imperial
            // selected, the mph label takes the accent color and the km/h label takes speed_text.
            case 3:
                itemView = layoutInflater.inflate(R.layout.drawer_speed_unit, viewGroup, false);
                TextView textView2 = (TextView) itemView.findViewById(R.id.kmhText);
                TextView textView3 = (TextView) itemView.findViewById(R.id.mphText);
                CompoundButton compoundButton3 = (CompoundButton) itemView.findViewById(R.id.speedUnitToggle);
                SpeedUnit currentUnit = UserPreferences.getSpeedUnit(landingActivity);
                boolean imperial = false;
                SpeedUnit speedUnit = SpeedUnit.IMPERIAL;
                if (currentUnit == speedUnit) {
                    imperial = true;
                }
                compoundButton3.setChecked(imperial);
                textView2.setTextColor(ContextColors.getColor(compoundButton3.getContext(), currentUnit == speedUnit ? R.color.speed_text : R.color.drawer_text_accent_color));
                textView3.setTextColor(ContextColors.getColor(compoundButton3.getContext(), currentUnit == speedUnit ? R.color.drawer_text_accent_color : R.color.speed_text));
                compoundButton3.setOnCheckedChangeListener(new SpeedUnitChangeListener(this, textView2, textView3));
                break;
            // Volume row: the seek bar spans 0 to maxVolume and starts at stream 3's current
            // level. The bar and its caption follow setting 6, and the caption switches to an
            // inactive look when there is neither a subscription nor an active voice promo.
            case 4:
                itemView = layoutInflater.inflate(R.layout.drawer_config_volume, viewGroup, false);
                TextView textView4 = (TextView) itemView.findViewById(R.id.subcription_voice);
                applyTextColor((TextView) itemView.findViewById(R.id.bt_title));
                applyTextColor((TextView) itemView.findViewById(R.id.title));
                boolean voiceEnabled = UserPreferences.isEnabled(6, landingActivity);
                boolean speakOutActive = UserPreferences.isSubscribed(landingActivity) || UserPreferences.isPromoActive(landingActivity, PromoType.VOICE_SPEAK_OUT);
                final SeekBar seekBar = (SeekBar) itemView.findViewById(R.id.sb_volume_level);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.img1);
                ImageView imageView2 = (ImageView) itemView.findViewById(R.id.img2);
                imageView.setOnClickListener(new VolumeStepClickListener(this, seekBar, 0));
                imageView2.setOnClickListener(new VolumeStepClickListener(this, seekBar, 1));
                seekBar.setEnabled(voiceEnabled);
                // 0 and 8 are View.VISIBLE and View.GONE.
                textView4.setVisibility(voiceEnabled ? 0 : 8);
                if (!speakOutActive) {
                    textView4.setText(R.string.speak_out_is_not_active_title);
                    textView4.setBackgroundResource(R.drawable.rounded_inavtive_subscription_block);
                }
                Integer num = this.maxVolume;
                if (num == null) {
                    num = 0;
                }
                seekBar.setMax(num.intValue());
                // Relies on audioManager being non-null, which holds because loadItems adds this
                // row only when it is.
                seekBar.setProgress(this.audioManager.getStreamVolume(3));
                seekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
                seekBar.setOnTouchListener(new ParentTouchListener(viewGroup, 0));
                final CompoundButton compoundButton4 = (CompoundButton) itemView.findViewById(R.id.togglebutton);
                compoundButton4.setChecked(voiceEnabled);
                compoundButton4.setOnCheckedChangeListener(new VoiceToggleListener(this, seekBar, textView4, imageView2, imageView));
                // The Bluetooth block shows only while A2DP audio is on.
                itemView.findViewById(R.id.ll_bt).setVisibility(!this.audioManager.isBluetoothA2dpOn() ? 8 : 0);
                break;
            // Map/radar switch, where checked means setting 9 is off; the label of the active mode
            // uses the accent color, matching the speed unit row.
            case 5:
                itemView = layoutInflater.inflate(R.layout.drawer_map_no_map, viewGroup, false);
                final CompoundButton compoundButton5 = (CompoundButton) itemView.findViewById(R.id.mapRadarToggle);
                final TextView textView5 = (TextView) itemView.findViewById(R.id.mapText);
                final TextView textView6 = (TextView) itemView.findViewById(R.id.radarText);
                compoundButton5.setChecked(!mapEnabled);
                textView5.setTextColor(ContextColors.getColor(landingActivity, mapEnabled ? R.color.drawer_text_accent_color : R.color.speed_text));
                textView6.setTextColor(ContextColors.getColor(landingActivity, mapEnabled ? R.color.speed_text : R.color.drawer_text_accent_color));
                compoundButton5.setOnCheckedChangeListener(new MapRadarToggleListener(this, textView5, textView6));
                break;
            // Type 6 and any unknown type produce no row.
            case 6:
            default:
                itemView = null;
                break;
            // Profile row: the coins block, avatar, whole row and rating block each get a
            // DrawerClickListener with a distinct argument, and the avatar loads from the
            // profile's photo URL with the unknown_user image as a fallback.
            case 7:
                itemView = layoutInflater.inflate(R.layout.drawer_profile_layout, viewGroup, false);
                ImageView imageView3 = (ImageView) itemView.findViewById(R.id.avatar);
                final TextView textView7 = (TextView) itemView.findViewById(R.id.user_name);
                final View ratingBlock = itemView.findViewById(R.id.rating_block);
                TextView textView8 = (TextView) itemView.findViewById(R.id.user_rating);
                TextView textView9 = (TextView) itemView.findViewById(R.id.user_rating_title);
                final View coinsBlock = itemView.findViewById(R.id.coins_block);
                TextView textView10 = (TextView) itemView.findViewById(R.id.total_coins);
                applyTextColor(textView7);
                applyTextColor(textView8);
                applyTextColor(textView9);
                coinsBlock.setOnClickListener(new DrawerClickListener(this, 0));
                imageView3.setOnClickListener(new DrawerClickListener(this, 2));
                itemView.setOnClickListener(new DrawerClickListener(this, 3));
                ratingBlock.setOnClickListener(new DrawerClickListener(this, 4));
                ImageRequest avatarRequest = ImageLoader.getInstance().load(this.user != null ? this.user.photoUrl : null);
                avatarRequest.fallbackResId = R.drawable.unknown_user;
                avatarRequest.into(imageView3);
                // Name fallback order is profile name, then the signed-in Firebase user's display
                // name, then that user's email, then the unknown string. Example: an empty profile
                // name and an empty account name with an email set shows the email.
                if (this.user != null) {
                    if (TextUtils.isEmpty(this.user.displayedName)) {
                        if (FirebaseAuth.getInstance().f != null) {
                            String str = ((FirebaseUserImpl) FirebaseAuth.getInstance().f).info.displayName;
                            String str2 = ((FirebaseUserImpl) FirebaseAuth.getInstance().f).info.email;
                            if (!TextUtils.isEmpty(str)) {
                                textView7.setText(str);
                            } else if (!TextUtils.isEmpty(str2)) {
                                textView7.setText(str2);
                            } else {
                                textView7.setText(landingActivity.getString(R.string.unknown));
                            }
                        } else {
                            textView7.setText(landingActivity.getString(R.string.unknown));
                        }
                    } else {
                        textView7.setText(this.user.displayedName);
                    }
                    // The rating must be non-null whenever a user is set, because it is rendered
                    // without a check.
                    textView8.setText(this.user.rating.toString());
                    // Coins are optional; without them the total keeps whatever text the layout
                    // gives it.
                    if (this.user.coins != null) {
                        textView10.setText(String.valueOf(this.user.coins.totalCoins));
                    }
                }
                // The rating and coins blocks appear only once a profile is loaded.
                ratingBlock.setVisibility(this.user == null ? 8 : 0);
                coinsBlock.setVisibility(this.user == null ? 8 : 0);
                break;
            // Extended settings row; only its inner block reacts to taps.
            case 8:
                itemView = layoutInflater.inflate(R.layout.drawer_config_extended_settings, viewGroup, false);
                itemView.findViewById(R.id.block_to_click).setOnClickListener(new DrawerClickListener(this, 1));
                applyTextColor((TextView) itemView.findViewById(R.id.title));
                break;
        }
        // Skips styling for the types that produced no row.
        if (itemView != null) {
            itemView.setBackgroundResource(this.nightMode ? R.drawable.drawer_menu_item_night : R.drawable.drawer_menu_item);
        }
        return itemView;
    }
}
