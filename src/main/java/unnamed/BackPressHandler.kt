/*
 * Routes system back presses for two activities and a caller-supplied lambda through one
 * OnBackPressedCallback, choosing the behavior by kind. For the landing screen it unwinds open UI
 * layers one press at a time (drawers, info sheet, navigation panel) before deciding whether to
 * close the app or let the press fall through. For the updates screen it sets a result and hands
 * the press on.
 */
package unnamed

import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.R
import com.talvofen.speedcam.UpdatesActivity

/**
 * The kind selects the behavior: 1 LandingActivity, 2 a lambda, anything else UpdatesActivity.
 * The target must match the kind or the cast throws ClassCastException. Kind 0, the fragment
 * manager's own callback (library code by shrunk names), is in BackPressHandler.kt.moved.
 */
class BackPressHandler private constructor(val kind: Int, val target: Any, enabled: Boolean) :
    OnBackPressedCallback(enabled) {


    /**
     * Each branch casts target to the type its kind expects, so a mismatched pair fails only when
     * back is first pressed, not at construction.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            1 -> {
                val activity = target as LandingActivity

                Log.d("LandingActivity", "onBackPressed")

                // A press that arrives while the activity is already finishing is ignored, so no
                // dialog or popup is opened on a dying window.
                if (activity.isFinishing) {
                    return
                }

                // Checks run in a fixed order (start drawer, end drawer, info sheet, navigation
                // panel, radar), and each press closes only the first layer found open.
                if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
                    activity.drawerLayout.closeDrawer(Gravity.START)
                } else {
                    if (activity.drawerLayout.isDrawerOpen(Gravity.END)) {
                        activity.drawerLayout.closeDrawer(Gravity.END)
                    } else if (activity.infoSheet != null && activity.infoIsShowing) {
                        activity.hideInfoSheet()
                    } else {
                        Log.d("LandingActivity", "onBackPressed case 2 mModeOfMap " + activity.mapMode)
                        val mapController = activity.navigationHelper
                        // The navigation panel counts as open only when the helper exists and its
                        // root layout is visible; otherwise the press goes to the radar and exit
                        // logic.
                        if (mapController != null && mapController.rootLayout.visibility == View.VISIBLE) {
                            Log.d("LandingActivity", "onBackPressed case isNavigationMode = true")

                            val navigationPanel = activity.navigationPanel
                            val state = navigationPanel.stateLiveData

                            Log.d("DEVLOG", "handleOnBackPressed _state.value " + state.value)

                            // Active navigation is never stopped directly: the press only shows a
                            // confirmation card. Any other panel state is hidden and reset to idle
                            // at once.
                            if (state.value == ActiveNavigationState.instance) {
                                // Ask for confirmation before stopping the navigation
                                val card = activity.findViewById<CardView>(R.id.popup_box)
                                if (card != null) {
                                    // The !! calls require the popup card's layout to contain
                                    // these three ids; a missing view throws NullPointerException.
                                    val text = card.findViewById<TextView>(R.id.popup_text)!!
                                    text.text = text.context
                                        .getString(R.string.navigation_hint_confirm_stop_navigation)
                                    val button = card.findViewById<Button>(R.id.popup_button)!!
                                    button.visibility = View.VISIBLE
                                    button.text = button.context.getString(R.string.yes)
                                    button.setOnClickListener { navigationPanel.stopNavigation() }
                                    val button2 = card.findViewById<Button>(R.id.popup_button2)!!
                                    button2.visibility = View.VISIBLE
                                    button2.text = button2.context.getString(R.string.no)
                                    // Answering no only hides the card, so the navigation keeps
                                    // running and the next back press shows the card again.
                                    button2.setOnClickListener { card.visibility = View.GONE }
                                    NavigationHelper.fadeIn(card, 7000L)
                                }
                            } else {
                                navigationPanel.rootLayout.visibility = View.GONE
                                navigationPanel.setState(IdleNavigationState.instance)
                            }
                        } else {
                            Log.d("LandingActivity", "onBackPressed case 2.2")

                            if (activity.isRadarActive()) {
                                Log.d("LandingActivity", "checkOverlayPermissions")

                                var canBeBackPressed = false

                                if (!Settings.canDrawOverlays(activity)) {
                                    Log.d("LandingActivity", "checkOverlayPermissions case 1")
                                    if (UserPreferences.isMapLayerEnabled(14, activity)) {
                                        Log.d("LandingActivity", "checkOverlayPermissions case 1.1 " + activity.backgroundModeDialog)
                                        val dialog = activity.backgroundModeDialog
                                        // The dialog is kept on the activity so a repeated press
                                        // while it is showing does not stack a second copy.
                                        if (dialog == null || !dialog.isShowing) {
                                            val listener = LandingDialogListener(activity, 0)
                                            val builder = AlertDialog.Builder(activity)
                                            builder.setTitle(R.string.before_close_app_title)
                                            builder.setIcon(android.R.drawable.ic_dialog_info)
                                            builder.setMessage(R.string.tips_radar_in_background_mode)
                                            builder.setPositiveButton(R.string.button_allow, listener)
                                            builder.setNegativeButton(R.string.button_disallow, listener)
                                            // The dialog cannot be dismissed by back or an outside
                                            // tap, so the user must choose one of the two buttons.
                                            builder.setCancelable(false)
                                            activity.backgroundModeDialog = builder.show()
                                        }
                                    } else {
                                        Log.d("LandingActivity", "checkOverlayPermissions case 1.2")
                                        canBeBackPressed = true
                                    }
                                } else {
                                    canBeBackPressed = true
                                }

                                Log.d("LandingActivity", "onBackPressed canBeBackPressed $canBeBackPressed")

                                // The app is closed only when overlay drawing is allowed or the
                                // preference check is off; while the dialog is shown instead, the
                                // app stays open.
                                if (canBeBackPressed) {
                                    activity.closeApp()
                                }
                            } else {
                                // Disabling this callback lets the dispatcher pass the press to
                                // the next enabled callback or the default handling. Re-enabling
                                // it afterwards keeps later presses routed here.
                                isEnabled = false
                                activity.onBackPressedDispatcher.onBackPressed()
                                isEnabled = true
                            }
                        }
                    }
                }
            }

            // The lambda receives this callback, so it can disable itself or read its state.
            2 -> {
                (target as (BackPressHandler) -> Unit).invoke(this)
            }

            else -> {
                Log.d("UpdatesScreen", "onBackPressed")

                val activity = target as UpdatesActivity

                if (activity.isFinishing) {
                    return
                }

                // Result code 1 is set before the press is passed on, so the caller receives it
                // when the screen closes.
                activity.setResult(1)
                // Unlike the landing branch, the callback is not re-enabled, so every later press
                // goes straight to the dispatcher's other handlers.
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Secondary constructor. Every handler built this way starts enabled.
     */
    constructor(kind: Int, target: Any) : this(kind, target, true)
}
