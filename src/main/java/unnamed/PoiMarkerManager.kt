/*
 * Draws point-of-interest markers on a Google map and traces a tapped marker back to its POI. For
 * each new position, addPoiMarkers adds a round icon marker and, depending on the POI's direction
 * type, zero, one or two flat direction markers, then records them in three synchronized lookups.
 * onMarkerClick reads two of those lookups in turn to choose between a POI card and a navigation
 * window. googleMap must be assigned before POIs are added, or they are only logged and skipped.
 * clearMarkers takes every drawn marker off the map and empties all three lookups together.
 */
package unnamed

import android.graphics.BitmapFactory
import android.util.Log
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.common.collect.ArrayListMultimap
import com.google.common.collect.ListMultimap
import com.google.common.collect.Multimaps
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.R
import com.talvofen.speedcam.util.AppUtils
import com.talvofen.speedcam.util.LandingUtils
import java.util.Collections
import java.util.HashMap

/**
 * Registered as the map's marker-click listener; activity supplies icon resources and is checked
 * for LandingActivity on each tap.
 */
class PoiMarkerManager(@JvmField val activity: MapActivity) : GoogleMap.OnMarkerClickListener {

    /**
     * Stays null until assigned from outside, and while null no markers are drawn.
     */
    @JvmField
    var googleMap: GoogleMap? = null

    // Synchronized multimap from a POI position to every marker drawn at that position
    @JvmField
    val markerMap: ListMultimap<LatLng, Marker?>

    init {
        markerMap = Multimaps.synchronizedListMultimap(ArrayListMultimap.create<LatLng, Marker?>(16, 3))
    }

    /**
     * Keyed only by POI icon marker ids, never by direction marker ids.
     */
    @JvmField
    val poisByMarkerId: MutableMap<String, Poi> = Collections.synchronizedMap(HashMap<String, Poi>())

    // Maps each direction marker id (or the POI marker id when there is none) to the POI marker
    @JvmField
    val markersByMarkerId: MutableMap<String, Marker> = Collections.synchronizedMap(HashMap<String, Marker>())

    fun addPoiMarkers(pois: List<Poi>) {
        for (poi in pois) {
            val key = LatLng(poi.mLat, poi.mLon)
            // A position already in markerMap is skipped, so a second POI at identical coordinates
            // gets no markers and no entries.
            if (!markerMap.containsKey(key)) {
                val gMap = googleMap
                if (gMap == null) {
                    Log.d("MapMarkers", "Google map is null, cannot add marker for POI")
                } else {
                    var direction1: Marker? = null
                    var direction2: Marker? = null

                    // A value of 2 gives two opposite direction markers, and any other positive
                    // value gives one.
                    if (poi.mDirType > 0) {
                        // Add direction marker(s)
                        val directionOptions1 = MarkerOptions()
                        directionOptions1.position(key)
                        // Types 1, 2, 4, 5 and 203 draw wave2, and every other type draws wave3.
                        val dirMarkerIconRes = if (poi.mType == 1 || poi.mType == 2 || poi.mType == 4 || poi.mType == 5 || poi.mType == 203)
                            R.drawable.wave2 else R.drawable.wave3
                        directionOptions1.icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(activity.resources, dirMarkerIconRes)
                        ))
                        directionOptions1.flat(true)
                        // Bottom-centre anchoring makes the flat icon rotate about the POI's
                        // point.
                        directionOptions1.anchor(0.5f, 1.0f)
                        directionOptions1.rotation(poi.mDirection.toFloat())
                        directionOptions1.alpha(1.0f)
                        direction1 = gMap.addMarker(directionOptions1)
                        markerMap.put(key, direction1)
                        if (poi.mDirType == 2) {
                            // Reuses the first marker's options, so the icon matches and only the
                            // rotation changes: a direction of 30 gives 210.
                            directionOptions1.anchor(0.5f, 1.0f)
                            directionOptions1.rotation(poi.mDirection + 180.0f)
                            direction2 = gMap.addMarker(directionOptions1)
                            markerMap.put(key, direction2)
                        }
                    }

                    // Add the POI marker
                    val markerOptions = MarkerOptions()
                    markerOptions.position(key)
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtils.getIconForPoi(activity, poi, false, false)))
                    markerOptions.anchor(0.5f, 0.5f)

                    markerOptions.infoWindowAnchor(0.5f, 0.0f)
                    markerOptions.alpha(1.0f)
                    // The icon marker's id becomes the key that ties this POI to its direction
                    // markers.
                    val marker = gMap.addMarker(markerOptions)!!
                    markerMap.put(key, marker)
                    poisByMarkerId[marker.id] = poi
                    if (direction1 != null) markersByMarkerId[direction1.id] = marker
                    if (direction2 != null) markersByMarkerId[direction2.id] = marker
                    // The icon maps to itself only when there are no direction markers, so
                    // otherwise a tap on the icon finds no POI.
                    if (direction1 == null && direction2 == null) {
                        markersByMarkerId[marker.id] = marker
                    }
                }
            }
        }
    }

    /**
     * A tap on a POI marker, or on one of its direction markers, opens the POI's card on Landing;
     * a tap on any other marker (a POI's icon beside its direction markers) opens the window that
     * navigates to its place with an outside app.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning false outside LandingActivity leaves the tap to the map's default handling.
        val landing = activity as? LandingActivity ?: return false
        // Two lookups: from the tapped id to the icon marker, then from the icon's id to the POI.
        val poi = markersByMarkerId[marker.id]?.let { poisByMarkerId[it.id] }
        if (poi == null) LandingUtils.showNavigateInfoWindow(landing, marker) else landing.showPoiCard(poi)
        return true
    }

    fun clearMarkers() {
        // Iterating values() of a synchronized multimap requires holding its lock. The other two
        // maps use their own locks.
        synchronized(markerMap) {
            val allMarkers = markerMap.values()
            for (aMarker in allMarkers) {
                // Entries may be null because direction markers are stored without a null check.
                aMarker?.remove()
            }
            markerMap.clear()
            poisByMarkerId.clear()
            markersByMarkerId.clear()
        }
    }
}
