/*
 * Runs a turn-by-turn navigation screen built on the Navigation SDK fragment and a Places
 * autocomplete field. Construction styles the views, adds a corner button and a destination
 * search, and asks for a Navigator asynchronously. The callback stores the navigator, sets
 * bicycling routing and registers an arrival listener. Screen state lives in stateLiveData and
 * changes only through setState, which updates the controls, the audio button, the custom button
 * and the info card. Choosing a place replaces the destination; a successful route makes the state
 * active and starts guidance, and arrival or the button calls stopNavigation to go idle.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.Status
import com.google.android.libraries.navigation.ArrivalEvent
import com.google.android.libraries.navigation.CustomControlPosition
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.Navigator
import com.google.android.libraries.navigation.RoutingOptions
import com.google.android.libraries.navigation.SimulationOptions
import com.google.android.libraries.navigation.SupportNavigationFragment
import com.google.android.libraries.navigation.Waypoint
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.R

/**
 * Construct on the main thread once the activity's layout holds navigation_view,
 * navigation_fragment, popup_box and autocomplete_fragment. Each is looked up by id with a cast or
 * !! that throws if it is missing.
 */
class NavigationHelper(
    @JvmField val activity: LandingActivity,
    private val nightMode: Boolean,
    showHint: Boolean
) {
    val mapMarkerHelper: PoiMarkerManager
    /**
     * Null until NavigatorReadyCallback sets it. Every use goes through ?., so calls made earlier,
     * or after location permission was refused, do nothing.
     */
    private var navigator: Navigator? = null

    /**
     * Starts as initial. Init moves it to reset, and the navigator callback moves it back to
     * initial.
     */
    val stateLiveData = MutableLiveData<NavigationState>(InitialNavigationState.instance)

    val eventLiveData = MutableLiveData<Any>()

    private var routingOptions: RoutingOptions? = null

    /**
     * Loaded from preferences in init, with 4 as the default. updateAudioIcon uses it to pick the
     * icon, and the route callback uses it to decide on voice guidance.
     */
    var audioGuidanceMode: Int = 4

    private val binding: NavigationViewBinding by lazy {
        NavigationViewBinding.bind(
            activity.findViewById(
                R.id.navigation_view
            )
        )
    }

    val rootLayout: ConstraintLayout
    private val navigationCard: CardView
    private val customButton: Button
    private val navigationFragment: SupportNavigationFragment
    private val popupBox: CardView?

    init {
        audioGuidanceMode = PreferenceManager.getDefaultSharedPreferences(activity)
            .getInt("key_navigation_audio_guidance_mode", 4)
        this.mapMarkerHelper = PoiMarkerManager(activity)

        rootLayout = binding.root
        navigationCard = binding.navigationCard
        val navigationFragment =
            activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment) as SupportNavigationFragment
        navigationFragment.setReportIncidentButtonEnabled(false)
        navigationFragment.setSpeedLimitIconEnabled(true)
        navigationFragment.setSpeedometerEnabled(true)
        navigationFragment.setTrafficIncidentCardsEnabled(true)

        // Inflated without a parent, then handed to the fragment as a custom control at the bottom
        // end.
        val customControlsLayout =
            navigationFragment.layoutInflater
                .inflate(R.layout.map_custon_button_navigaton, null) as LinearLayout
        this.customButton = customControlsLayout.findViewById(R.id.bt_custom_navigation)!!
        // The initial, reset, active and idle states have a branch. In any other state a click
        // changes nothing.
        this.customButton.setOnClickListener {
            when (stateLiveData.value) {
                InitialNavigationState.instance -> {
                    setState(ResetNavigationState.instance)
                    // navigationRIdea lives in the companion object, so the flip outlasts this
                    // helper.
                    navigationRIdea = !navigationRIdea
                }

                ResetNavigationState.instance -> {
                    ParkingHelper.parkUser(activity)
                    setState(InitialNavigationState.instance)
                }

                ActiveNavigationState.instance -> stopNavigation()

                IdleNavigationState.instance -> {
                    rootLayout.removeView(navigationFragment.requireView())
                    ParkingHelper.parkUser(activity)
                    setState(InitialNavigationState.instance)
                }
            }
        }
        navigationFragment.setCustomControl(
            customControlsLayout,
            CustomControlPosition.BOTTOM_END_BELOW
        )
        // customButton is already assigned here, and stateLiveData already holds the initial state
        // from its initializer, so the button starts with the exit label.
        updateCustomButton()
        this.navigationFragment = navigationFragment
        // The POI markers go on the navigation map once it is ready; a tap on one opens its card.
        navigationFragment.getMapAsync { mapMarkerHelper.googleMap = it; it.setOnMarkerClickListener(mapMarkerHelper) }


        Log.d("APPLOG", "NavigationHelper init")


        // This card later becomes popupBox. nightMode picks its background and makes the text,
        // both buttons and the icon tint white or black.
        val layout = activity.findViewById<CardView>(R.id.popup_box)!!
        layout.setCardBackgroundColor(
            ContextCompat.getColor(
                layout.context,
                if (nightMode) R.color.navigation_popup_hint_bg_night else R.color.navigation_popup_hint_bg_day
            )
        )
        // Find and style the text view
        val textView = layout.findViewById<TextView>(R.id.popup_text)!!
        textView.setTextColor(
            ContextCompat.getColorStateList(
                textView.context,
                if (nightMode) R.color.white else R.color.black
            )
        )

        // Find and style the button
        val button = layout.findViewById<Button>(R.id.popup_button)!!
        button.setTextColor(
            ContextCompat.getColorStateList(
                button.context,
                if (nightMode) R.color.white else R.color.black
            )
        )

        val button2 = layout.findViewById<Button>(R.id.popup_button2)!!
        button2.setTextColor(
            ContextCompat.getColorStateList(
                button2.context,
                if (nightMode) R.color.white else R.color.black
            )
        )

        // Find and style the icon
        val icon = layout.findViewById<ImageView>(R.id.popup_icon)!!
        icon.setImageTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    icon.context,
                    if (nightMode) R.color.white else R.color.black
                )
            )
        )

        popupBox = layout

        Log.d("NavigationHelper", "Initializing Places SDK _state " + stateLiveData.value)

        // Initialize the SDK
        if (!Places.isInitialized()) {
            Places.initialize(activity, activity.getString(R.string.google_maps_key))
        }

        // Autocomplete search field for the destination
        val autocompleteFragment =
            activity.supportFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment

        // Both buttons are hidden so only the hint shows. With 5000 the card fades in over 800 ms,
        // starts fading out at 5 s and is gone at about 5.8 s.
        if (popupBox != null && showHint) {
            //show hint
            val textView = popupBox.findViewById<TextView>(R.id.popup_text)!!
            textView.text = textView.context.getString(R.string.navigation_hint_enter_address_to_start)
            val button = popupBox.findViewById<Button>(R.id.popup_button)!!
            button.visibility = View.GONE
            val button2 = popupBox.findViewById<Button>(R.id.popup_button2)!!
            button2.visibility = View.GONE
            fadeIn(popupBox, 5000)

        }

        autocompleteFragment.setPlaceFields(
            listOf(
                Place.Field.ID,
                Place.Field.DISPLAY_NAME,
                Place.Field.LOCATION,
                Place.Field.FORMATTED_ADDRESS
            )
        )
        autocompleteFragment.setHint(activity.getString(R.string.navigation_places_edittext_hint))
        autocompleteFragment.setOnPlaceSelectedListener(object :
            PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                Log.i(
                    "NavigationHelper", "Place: " + place.getDisplayName() + ", " + place.getId()
                )
                // A place without a location gets the "Place does not exist" toast and never
                // reaches the navigator.
                if (place.location != null) {
                    navigator?.clearDestinations()
                    // The chain yields null when the display name is null, because the last let
                    // returns null without calling setTitle. Such a place lands in the error
                    // branch below.
                    val destination =
                        place.getLocation()?.let { Waypoint.builder().setLatLng(it.latitude, it.longitude) }
                            ?.let { builder ->
                                place.displayName?.let { builder.setTitle(it) }
                            }
                    if (destination == null) {
                        Log.e("NavigationHelper", "Error creating waypoint")
                        showToast("Error creating waypoint")
                        return
                    }
                    // Exceptions from building the waypoint or requesting the route are logged and
                    // toasted rather than thrown out of the listener.
                    try {
                        // While navigator is null, no route is requested and no result listener is
                        // set, so nothing visible happens.
                        navigator?.setDestination(
                            destination.build(),
                            routingOptions
                        )?.setOnResultListener { code ->
                            Log.d("NavigationHelper", "setDestination : $code")
                            when (code) {
                                // The state turns active before guidance starts, which shows the
                                // controls and audio button and hides the info card. Simulation is
                                // requested before startGuidance.
                                Navigator.RouteStatus.OK -> {
                                    // Hide the toolbar to maximize the navigation UI
                                    val actionBar = (activity as? AppCompatActivity)?.supportActionBar
                                    actionBar?.hide()
                                    setState(ActiveNavigationState.instance)
                                    // Enable voice audio guidance (via the device speaker).
                                    if (audioGuidanceMode == Navigator.AudioGuidance.VOICE_ALERTS_AND_GUIDANCE) {
                                        navigator?.setAudioGuidance(
                                            Navigator.AudioGuidance.VOICE_ALERTS_AND_GUIDANCE
                                        )
                                    }
                                    if (navigationRIdea) {
                                        // Simulate vehicle progress along the route.
                                        navigator?.simulator?.simulateLocationsAlongExistingRoute(
                                            SimulationOptions().speedMultiplier(5f)
                                        )
                                    }
                                    navigator?.startGuidance()
                                }

                                // Each failure status only shows a toast. The state stays as it
                                // was, so the user can pick another place.
                                Navigator.RouteStatus.WAYPOINT_ERROR -> showToast(
                                    "Waypoints error"
                                )

                                Navigator.RouteStatus.NO_ROUTE_FOUND -> showToast(
                                    "No route found"
                                )

                                Navigator.RouteStatus.ROUTE_CANCELED -> showToast(
                                    "Route canceled"
                                )

                                else -> {
                                    showToast(
                                        "Unknown error"
                                    )
                                    return@setOnResultListener
                                }
                            }

                        }
                    } catch (ex: Exception) {
                        Log.e("NavigationHelper", "Error when setDestination: ", ex)
                        showToast("Error when setDestination: ${ex.message}")
                    }
                } else {
                    showToast("Place does not exist")
                }
            }

            override fun onError(status: Status) {
                Log.e("NavigationHelper", "Error on Place Selection: ${status.statusMessage}")
                showToast("Error on Place Selection: ${status.statusMessage}")
            }
        })
        // Until the navigator is ready the screen stays in reset. A click in that state parks the
        // user and returns to initial.
        setState(ResetNavigationState.instance)

        // Initialize the navigator
        Log.d("NavigationHelper", "Initializing Navigation SDK")
        // Without fine location permission no navigator is requested, so navigation stays
        // unavailable for this helper's lifetime.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            NavigationApi.getNavigator(activity, NavigatorReadyCallback(this))

        } else {
            Toast.makeText(
                activity,
                "ACCESS_FINE_LOCATION permission was not granted ",
                Toast.LENGTH_SHORT
            )
                .show()
        }

    }


    /**
     * Must run on the main thread, because LiveData's value setter throws on other threads. Only
     * the active state shows the navigation controls and audio button.
     */
    fun setState(state: NavigationState) {
        this.stateLiveData.value = state
        this.binding.navigationControls
            .visibility = if (this.stateLiveData.value == ActiveNavigationState.instance) View.VISIBLE else View.GONE

        this.binding.audioGuidanceButton
            .visibility = if (this.stateLiveData.value == ActiveNavigationState.instance)  View.VISIBLE else View.GONE

        this.updateCustomButton()
        this.updatePopupVisibility()
    }

    fun showToast(msg: String) {
        Toast.makeText(this.activity, msg, Toast.LENGTH_LONG).show()
        Log.d("NavigationHelper", msg)
    }

    /**
     * Any stored value outside 0, 1, 2 and 4, for example 3, falls through to the Bluetooth icon.
     */
    fun updateAudioIcon() {
        val iconRes: Int

        // Modes as stored in preferences: 0 silent, 1 vibration, 2 alerts only, 4 alerts and guidance
        when (audioGuidanceMode) {
            4 -> {
                iconRes = R.drawable.ic_alerts_and_guidance
            }

            2 -> {
                iconRes = R.drawable.ic_alerts_only
            }

            1 -> {
                iconRes = R.drawable.ic_vibration
            }

            0 -> {
                iconRes = R.drawable.ic_volume_mute
            }

            else -> {
                iconRes = R.drawable.ic_bluetooth_audio
            }
        }

        //fix icon color depending on night mode
        val icon = ContextCompat.getDrawable(activity, iconRes)?.mutate()?.apply {
            setTint(ContextCompat.getColor(activity, if (nightMode) R.color.navigation_menu_bg_night else R.color.navigation_menu_bg_day))
        }

        binding.audioGuidanceButton.setImageDrawable(icon)

    }

    /**
     * Only the active state gets the finish label and stop background. Initial, reset and idle all
     * get the exit label and background.
     */
    private fun updateCustomButton() {
        Log.d(
            "APPLOG",
            "manageNavigationCustomButton state=" + this@NavigationHelper.stateLiveData.value
        )
        val stringId =
            if (stateLiveData.value == ActiveNavigationState.instance) R.string.bt_finish_navigation else R.string.bt_exit_navigation_screen
        this.customButton.setText(stringId)

        this.customButton.setBackgroundResource(
            if (stateLiveData.value == ActiveNavigationState.instance) R.drawable.navigation_stop_bt_bg else R.drawable.navigation_exit_bt_bg
        )
    }


    private fun updatePopupVisibility() {
        val tmp =
            if (stateLiveData.value == ActiveNavigationState.instance) View.GONE else View.VISIBLE
        this.navigationCard.visibility = tmp
    }

    /**
     * Guidance stops and destinations are cleared before the state turns idle. The next
     * custom-button click then removes the map view and parks the user.
     */
    fun stopNavigation() {
        navigator?.stopGuidance()
        navigator?.clearDestinations()
        this.setState(IdleNavigationState.instance)
        this.updatePopupVisibility()
        this.updateCustomButton()
    }


    /// NavigatorReadyCallback implementation begin
    // ///
    class NavigatorReadyCallback(private val navigationHelper: NavigationHelper) :
        NavigationApi.NavigatorListener {
        /**
         * The helper moves from reset to initial, and bicycling becomes the travel mode for every
         * later setDestination. The audio button is wired last.
         */
        override fun onNavigatorReady(navigator: Navigator) {
            // Keep a reference to the Navigator (used to configure and start nav)
            navigationHelper.navigator = navigator
            navigationHelper.setState(InitialNavigationState.instance)
            navigationHelper.routingOptions = RoutingOptions().travelMode(RoutingOptions.TravelMode.BICYCLING)
            // arrivalListener is shared through the companion object. The listener from an earlier
            // callback is removed from this navigator before the new one is added, so repeated
            // callbacks don't stack arrival listeners.
            arrivalListener?.let { navigator.removeArrivalListener(it) }
            val listener = ArrivalEventListener(navigationHelper)
            arrivalListener = listener
            navigator.addArrivalListener(listener)
            // The audio button opens the guidance menu and shows the saved mode's icon.
            val audioButton = navigationHelper.binding.audioGuidanceButton
            audioButton.setOnClickListener(ActionClickListener(navigationHelper, audioButton, navigator, 2))
            navigationHelper.updateAudioIcon()
        }

        /**
         * Only a toast results. navigator stays null and the screen stays in reset.
         */
        override fun onError(errorCode: Int) {
            navigationHelper.showToast("Error loading Navigation SDK: $errorCode")
        }
    }

    // NavigatorReadyCallback implementation end


    /// ArrivalEventListener implementation begin
    // ///
    class ArrivalEventListener(private val navigationHelper: NavigationHelper) :
        Navigator.ArrivalListener {
        /**
         * Arrivals other than at the final destination leave guidance running.
         */
        override fun onArrival(event: ArrivalEvent) {
            if (event.isFinalDestination) {
                // Stop guidance once the final destination is reached
                navigationHelper.stopNavigation()
            }
        }
    }

    // ArrivalEventListener implementation end
    ///

    companion object {
        /**
         * Flipped by each click in the initial state. While true, a successful route also starts
         * simulated locations along it at five times speed.
         */
        var navigationRIdea: Boolean = false

        private var arrivalListener: Navigator.ArrivalListener? = null

        // Fades the view in and hides it again after the given delay
        fun fadeIn(view: CardView, duration: Long) {
            view.alpha = 0f
            view.visibility = View.VISIBLE

            view.animate()
                .alpha(1f)
                .setDuration(800)
                .start()

            // Schedule fade out after duration
            view.postDelayed({
                view.animate()
                    .alpha(0f)
                    .setDuration(800)
                    .withEndAction { view.visibility = View.GONE }
                    .start()
            }, duration)
        }
    }
}
