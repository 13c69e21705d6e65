/*
 * Shows either the high-rating or the low-rating view of a RateAppDialog as the rating bar moves,
 * and records the whole-star rating on the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RateAppDialog dialog;

    public RatingChangeListener(RateAppDialog rateAppDialog) {
        dialog = rateAppDialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
        double rating = value;
        RateAppDialog dialog = this.dialog;
        // Four or more shows the high view, anything above zero shows the low view, and zero hides
        // both; 3.5 shows the low view.
        if (rating >= 4.0) {
            dialog.highRatingView.setVisibility(View.VISIBLE);
            dialog.lowRatingView.setVisibility(View.GONE);
        } else if (rating > 0.0) {
            dialog.lowRatingView.setVisibility(View.VISIBLE);
            dialog.highRatingView.setVisibility(View.GONE);
        } else {
            dialog.lowRatingView.setVisibility(View.GONE);
            dialog.highRatingView.setVisibility(View.GONE);
        }
        // The cast truncates, so 3.5 is stored as 3.
        dialog.rating = (int) value;
    }
}
