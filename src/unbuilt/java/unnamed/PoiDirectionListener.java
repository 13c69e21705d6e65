/*
 * Handles selection changes in the POI editor's direction radio buttons. It logs the checked id,
 * then sets the activity's azimuth and either the direction image or the azimuth marker for that
 * option. It then calls updateDirectionViews and refreshState for every id, including ids that
 * match no case. Options that keep the direction reset azimuth to originalAzimuth, while
 * rb_change_direction and towards turn the current azimuth by 180 degrees.
 */
package unnamed;

import android.util.Log;
import android.widget.RadioGroup;

import com.talvofen.speedcam.PoiEditorActivity;
import com.talvofen.speedcam.R;

public final class PoiDirectionListener implements RadioGroup.OnCheckedChangeListener {
    public final PoiEditorActivity activity;

    public PoiDirectionListener(PoiEditorActivity poiEditorActivity) {
        this.activity = poiEditorActivity;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int j = PoiEditorActivity.stateFlags;
        MapModeFormatter.logWithValue(i, "mDirectionRadioGroupCheckListener.onCheckedChanged checkedId: ", "PoiEditorActivity");
        PoiEditorActivity poiEditorActivity = this.activity;
        switch (i) {
            case R.id.my_way:
                poiEditorActivity.directionImage.setImageResource(R.drawable.ic_up);
                // Resetting to originalAzimuth undoes any earlier reversal, so picking this option
                // always yields the same azimuth.
                poiEditorActivity.azimuth = poiEditorActivity.originalAzimuth;
                break;
            case R.id.rb_change_direction:
                Log.d("PoiEditorActivity", "reverseAzimuth");
                // Reversal adds 180 and wraps: for example, 350 becomes 170 and 90 becomes 270. It
                // flips the current value, so two reversals in a row return to the starting
                // azimuth.
                poiEditorActivity.azimuth = (poiEditorActivity.azimuth + 180) % 360;
                poiEditorActivity.updateAzimuthMarker();
                break;
            case R.id.rb_one_way:
                // The reverse option is shown (0, View.VISIBLE) after rb_one_way and hidden (8,
                // View.GONE) after rb_two_sides.
                poiEditorActivity.findViewById(R.id.rb_change_direction).setVisibility(0);
                poiEditorActivity.azimuth = poiEditorActivity.originalAzimuth;
                poiEditorActivity.updateAzimuthMarker();
                break;
            case R.id.rb_two_sides:
                poiEditorActivity.findViewById(R.id.rb_change_direction).setVisibility(8);
                poiEditorActivity.azimuth = poiEditorActivity.originalAzimuth;
                poiEditorActivity.updateAzimuthMarker();
                break;
            case R.id.towards:
                Log.d("PoiEditorActivity", "reverseAzimuth");
                poiEditorActivity.azimuth = (poiEditorActivity.azimuth + 180) % 360;
                // Unlike rb_change_direction, this path swaps the image and does not update the
                // azimuth marker.
                poiEditorActivity.directionImage.setImageResource(R.drawable.ic_towards);
                break;
            case R.id.two_sides:
                poiEditorActivity.directionImage.setImageResource(R.drawable.ic_up_down);
                poiEditorActivity.azimuth = poiEditorActivity.originalAzimuth;
                break;
        }
        poiEditorActivity.updateDirectionViews();
        poiEditorActivity.refreshState();
    }
}
