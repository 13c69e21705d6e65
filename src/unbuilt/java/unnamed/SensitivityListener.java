/*
 * Handles a sensitivity SeekBar: while the thumb moves it writes the value, formatted for the
 * item's type, into the holder's text view. When the drag ends it stores the progress in the
 * default SharedPreferences, calls ContactUtils.refresh, marks the item modified and asks the
 * adapter to redraw. The key is the fixed prefix, an underscore and the type's name(), so a type
 * named NEAR saves under key_poi_distance_sensitivity_NEAR. Only onStopTrackingTouch stores
 * anything, so positions passed during a drag are shown but not saved.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.lifecycle.MutableLiveData;

public final class SensitivityListener implements SeekBar.OnSeekBarChangeListener {

    public final SensitivityAdapter fragment;
    public final ViewGroup container;
    public final SensitivityItem settings;
    public final SensitivityHolder holder;

    public SensitivityListener(SensitivityAdapter fragment, ViewGroup container, SensitivityItem settings, SensitivityHolder holder) {
        this.fragment = fragment;
        this.container = container;
        this.settings = settings;
        this.holder = holder;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int sensitivityRatio, boolean fromUser) {
        int state = SensitivityAdapter.state;
        LogHelper.logValue(sensitivityRatio, "onProgressChanged sensitivityRatio:", "uS0");
        SensitivityItem settings = this.settings;
        Context context = this.container.getContext();
        String sensitiveText = SensitivityAdapter.formatSensitivity(settings.type, context, sensitivityRatio);
        holder.valueText.setText(sensitiveText);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The position at release is the one value persisted.
        int progress = seekBar.getProgress();
        int state = SensitivityAdapter.state;
        LogHelper.logValue(progress, "onProgressChanged progress:", "uS0");
        View container = this.container;
        Context context = container.getContext();
        SensitivityItem settings = this.settings;
        MutableLiveData liveData = UserPreferences.liveData;
        // Stored per sensitivity type
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("key_poi_distance_sensitivity".concat("_").concat(settings.type.name()), progress).apply();
        ContactUtils.refresh(container.getContext(), true);
        // Flagged after the preference write, then notifyDataSetChanged rebinds the rows.
        settings.modified = true;
        fragment.notifyDataSetChanged();
    }
}
