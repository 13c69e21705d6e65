package unnamed

import android.graphics.BitmapFactory
import android.util.Log
import com.talvofen.speedcam.R
import java.util.Collections
import java.util.HashMap

class PoiMarkerManager(@JvmField val activity: MapActivity) {

    @JvmField
    var googleMap: kY? = null

    // Synchronized multimap from a POI position to every marker drawn at that position
    @JvmField
    val markerMap: Any

    init {
        val backingMap = at.e()
        val multimap = bc()
        ak.p(backingMap.isEmpty())
        multimap.D0 = backingMap
        // 3 matches the most markers stored under one position: two direction markers and the POI
        // marker.
        Hl1.f(3, "expectedValuesPerKey")
        multimap.F0 = 3
        markerMap = S71(multimap, null)
    }

    @JvmField
    val poisByMarkerId: MutableMap<String, Poi> = Collections.synchronizedMap(HashMap<String, Poi>())

    // Maps each direction marker id (or the POI marker id when there is none) to the POI marker
    @JvmField
    val markersByMarkerId: MutableMap<String, tm0> = Collections.synchronizedMap(HashMap<String, tm0>())

    fun addPoiMarkers(pois: List<Poi>) {
        for (poi in pois) {
            val key = Ub0(poi.mLat, poi.mLon)
            // A position that already has markers is skipped, so of several POIs at the same
            // coordinates only the first is drawn and recorded.
            if (!(markerMap as is0).containsKey(key)) {
                val gMap = googleMap
                // Nothing is stored for a skipped POI, so a later call made once googleMap is set
                // will still add it.
                if (gMap == null) {
                    Log.d("MapMarkers", "Google map is null, cannot add marker for POI")
                } else {
                    var direction1: tm0? = null
                    var direction2: tm0? = null

                    if (poi.mDirType > 0) {
                        // Add direction marker(s)
                        val directionOptions1 = vm0()
                        directionOptions1.A0 = key
                        val dirMarkerIconRes = if (poi.mType == 1 || poi.mType == 2 || poi.mType == 4 || poi.mType == 5 || poi.mType == 203)
                            R.drawable.wave2 else R.drawable.wave3
                        directionOptions1.D0 = Wp1.p(
                            BitmapFactory.decodeResource(activity.resources, dirMarkerIconRes)
                        )
                        directionOptions1.I0 = true
                        directionOptions1.E0 = 0.5f
                        directionOptions1.F0 = 1.0f
                        directionOptions1.J0 = poi.mDirection
                        directionOptions1.M0 = 1.0f
                        direction1 = gMap.a(directionOptions1)
                        (markerMap as is0).e(key, direction1)
                        if (poi.mDirType == 2) {
                            directionOptions1.E0 = 0.5f
                            directionOptions1.F0 = 1.0f
                            // The same options are reused, pointing the second marker the opposite
                            // way, e.g. 90 gives 270.
                            directionOptions1.J0 = poi.mDirection + 180.0f
                            direction2 = gMap.a(directionOptions1)
                            (markerMap as is0).e(key, direction2)
                        }
                    }

                    // Add the POI marker
                    val markerOptions = vm0()
                    markerOptions.A0 = key
                    markerOptions.D0 = Wp1.p(PoiIcons.createPoiIcon(activity, poi))
                    markerOptions.E0 = 0.5f
                    markerOptions.F0 = 0.5f

                    markerOptions.K0 = 0.5f
                    markerOptions.L0 = 0.0f
                    markerOptions.M0 = 1.0f
                    val marker = gMap.a(markerOptions)
                    (markerMap as is0).e(key, marker)
                    // Only the POI marker id is a key here, not the direction marker ids.
                    poisByMarkerId[marker.a()] = poi
                    // Either direction marker id leads to the POI marker. The POI marker's own id
                    // is a key only when it has no direction markers.
                    if (direction1 != null) markersByMarkerId[direction1.a()] = marker
                    if (direction2 != null) markersByMarkerId[direction2.a()] = marker
                    if (direction1 == null && direction2 == null) {
                        markersByMarkerId[marker.a()] = marker
                    }
                }
            }
        }
    }

    fun clearMarkers() {
        // The lock is held across removal and all three clears, so the maps are emptied together.
        synchronized(markerMap) {
            val allMarkers = (markerMap as is0).values()
            for (aMarker in allMarkers) {
                (aMarker as tm0).b()
            }
            (markerMap as is0).clear()
            poisByMarkerId.clear()
            markersByMarkerId.clear()
        }
    }
}
