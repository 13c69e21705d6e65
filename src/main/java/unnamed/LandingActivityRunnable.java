/*
 * Runs one of four UI tasks against a LandingActivity, picked by the type given at construction,
 * reading and driving the activity's fields and views directly. Type 0 prompts with a showcase
 * over the start-radar button when the radar is not launched; type 1 refreshes controls and
 * layout; type 2 reapplies the chosen speed unit to every speed display; any other type shows the
 * current hazard alert or, with none, removes the last one. Type 0 and the default both return
 * early when the activity is finishing.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.entity.Hazard;
import com.talvofen.speedcam.entity.SpeedUnit;
import com.talvofen.speedcam.util.AppUtils;
import com.talvofen.speedcam.util.MapUtils;
import com.talvofen.speedcam.util.ShowCaseUtils;
import com.talvofen.speedcam.util.SpeedLimitUtils;
import com.talvofen.speedcam.view.RadarView;

import java.util.ArrayList;
import java.util.Arrays;

public final class LandingActivityRunnable implements Runnable {

    public final int type;
    public final LandingActivity activity;

    public LandingActivityRunnable(LandingActivity landingActivity, int type) {
        this.type = type;
        activity = landingActivity;
    }

    @Override
    public final void run() {
        LandingActivity landingActivity = this.activity;
        switch (type) {
            case 0:
                Log.d("LandingActivity", "mShowRadarIsNotLaunchedDialogRunnable run ");
                // The prompt is only needed while the activity lives and the radar is off; a
                // launched radar ends the task after logging.
                if (!landingActivity.isFinishing()) {
                    if (landingActivity.isRadarLaunched()) {
                        Log.d("LandingActivity", "mShowRadarIsNotLaunchedDialogRunnable run exit");
                        return;
                    } else {
                        AnalyticsLogger.logEvent(landingActivity, "default_category", "RADAR_IS_NOT_LAUNCHED_PROMPT");
                        Log.d("LandingActivity", "showCasePleaseStartRadar");
                        // isFinishing is checked again right before the views are touched.
                        if (landingActivity.isFinishing()) {
                            Log.d("LandingActivity", "showCasePleaseStartRadar case FINISHING");
                            return;
                        } else {
                            Log.d("LandingActivity", "prepareAreaBeforeShowCaseStarted");
                            landingActivity.tryToDismissSnackBar();
                            landingActivity.drawerLayout.closeDrawer(Gravity.LEFT);
                            landingActivity.drawerLayout.closeDrawer(Gravity.RIGHT);
                            // Writes 0 under this showcase's status key before the showcase is
                            // configured and started.
                            landingActivity.getApplicationContext().getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE).edit().putInt("status_showcase_please_start_radar", 0).apply();
                            ShowCaseUtils show_case = ShowCaseUtils.INSTANCE;
                            int bgColor = ContextCompat.getColor(landingActivity.getApplicationContext(), R.color.show_case_bg);
                            int btnColor = ContextCompat.getColor(landingActivity.getApplicationContext(), R.color.show_case_bt_color);
                            show_case.configure(bgColor, btnColor);
                            // Holds at most one item: with no startRadarButton the list stays
                            // empty and startFullShowCase receives a zero-length array.
                            ArrayList arrayList = new ArrayList();
                            ImageView imageView = landingActivity.startRadarButton;
                            if (imageView != null) {
                                arrayList.add(new ShowCaseUtils.ShowCaseItem(imageView, R.string.message_radar_is_not_started, R.string.button_ok, ShowCaseUtils.ShowCaseAction.ON_SHOWCASE_FINISHED));
                            }
                            ShowCaseUtils.ShowCaseItem[] showcaseItems = (ShowCaseUtils.ShowCaseItem[]) arrayList.toArray(new ShowCaseUtils.ShowCaseItem[0]);
                            // Starts at the first item.
                            show_case.startFullShowCase(landingActivity, showcaseItems);
                            return;
                        }
                    }
                } else {
                    return;
                }
            case 1:
                landingActivity.updateControls(true, true);
                landingActivity.updateLayout();
                return;
            case 2:
                Log.d("LandingActivity", "initSpeedUnit");
                // speedMSec is in metres per second; multiplying by 3.6 gives km/h before
                // getSpeed4Unit formats it, e.g. 10 m/s passes 36.
                SpeedUnit speedUnit = UserPreferences.getSpeedUnit(landingActivity);
                landingActivity.speedUnitText.setText(speedUnit.getResIdUnit());
                landingActivity.speedText.setText(SpeedLimitUtils.getSpeed4Unit(landingActivity.locationQuality.speedMSec * 3.6F, false, false, false, landingActivity));
                landingActivity.updateSpeedLimitViews();
                landingActivity.updateControls(true, false);
                landingActivity.listAdapter.notifyDataSetChanged();
                // The speed values list is rebuilt from the unit's speed limits, re-read through
                // the adapter's own context, and notified only after clear and addAll.
                ArrayAdapter adapter = landingActivity.speedValuesAdapter;
                adapter.clear();
                adapter.addAll(Arrays.asList(UserPreferences.getSpeedUnit(adapter.getContext()).getSpeedLimits()));
                adapter.notifyDataSetChanged();
                landingActivity.updateLayout();
                // radarView may be null; it is then skipped, since the rest of the refresh has
                // already run.
                RadarView radarView = landingActivity.radarView;
                if (radarView != null) {
                    radarView.invalidateSpeedUnit();
                    landingActivity.radarView.invalidate();
                    return;
                }
                return;
            default:
                // With no current alert, only a previous alert is removed, through
                // removeAlert(true, null, 2000, false); with neither, nothing happens.
                if (!landingActivity.isFinishing()) {
                    if (landingActivity.currentAlert == null) {
                        if (landingActivity.lastAlert != null) {
                            landingActivity.removeAlert(true, null, 2000, false);
                            return;
                        }
                        return;
                    }
                    Log.d("LandingActivity", "showAlertOnUI");
                    // Before the alert is shown the hint is hidden and any pendingRunnable queued
                    // on the activity's handler is cancelled.
                    landingActivity.hintView.setVisibility(View.GONE);
                    landingActivity.handler.removeCallbacks(landingActivity.pendingRunnable);
                    // currentAlert is read into a local and checked for null again before its POI
                    // fields are used.
                    Hazard currentRadarAlertArea = landingActivity.currentAlert;
                    if (currentRadarAlertArea != null) {
                        // distanceToMeters is read once, feeds the distance text, and decides
                        // below whether the alert counts as reached.
                        float distance = currentRadarAlertArea.distanceToMeters;
                        Log.d("LandingActivity", "showAlertOnUI distance : " + distance);
                        Location location = new Location("point B");
                        location.setLatitude(landingActivity.currentAlert.poi.mLat);
                        location.setLongitude(landingActivity.currentAlert.poi.mLon);
                        landingActivity.alertTitleText.setText(landingActivity.getString(AppUtils.getPoiTypeStringRes(landingActivity.currentAlert.poi.mType)));
                        // A speed-limit POI hides the type icon, and the limit icon shows only for a
                        // limit above 0.
                        landingActivity.alertTypeIcon.setVisibility(landingActivity.currentAlert.poi.mType == AppUtils.SPEED_LIMIT_TYPE ? View.GONE : View.VISIBLE);
                        landingActivity.speedLimitIcon.setVisibility(landingActivity.currentAlert.poi.mSpeedLimit > 0 ? View.VISIBLE : View.GONE);
                        landingActivity.alertTypeIcon.setImageResource(AppUtils.getIconForPoiTypeValue(landingActivity.currentAlert.poi.mType, true));
                        landingActivity.speedLimitIcon.setImageBitmap(SpeedLimitUtils.getIconForSpeedLimitValue(landingActivity, landingActivity.currentAlert.poi.mSpeedLimit, false));

                        landingActivity.distanceText.setText(MapUtils.getDistanceWithUnits(distance, landingActivity.getApplicationContext(), true));
                        // panelShown is true only when panelView exists and is VISIBLE; a null or
                        // hidden panel passes false to setPanelShown.
                        boolean panelShown = true;
                        View view = landingActivity.panelView;
                        if (view == null || view.getVisibility() != View.VISIBLE) {
                            panelShown = false;
                        }
                        landingActivity.setPanelShown(panelShown);
                        // The reveal grows from the alert's centre, radius 0 up to its larger
                        // side: a 400 by 200 alert starts at (200, 100) and ends at radius 400.
                        int max = Math.max(landingActivity.alertWidth, landingActivity.alertHeight);
                        ViewAnimationUtils.createCircularReveal(landingActivity.alertView, landingActivity.alertWidth / 2, landingActivity.alertHeight / 2, 0.0f, max).start();
                        landingActivity.alertView.setVisibility(View.VISIBLE);
                        landingActivity.alertView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(landingActivity, 4));
                        // A distance of 0 or less calls onAlertReached after the alert is already
                        // visible.
                        if (distance <= 0.0f) {
                            landingActivity.onAlertReached();
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
