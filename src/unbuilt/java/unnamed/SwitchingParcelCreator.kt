/*
 * Rebuilds one of many value types from an Android Parcel, with the type chosen by the integer
 * kind fixed when the creator is built, so one creator class can back many CREATOR fields. Kinds 0
 * to 11 read a fixed run of primitives in order, or hand the parcel to a type's own constructor.
 * Kind 5 and kinds 12 onward walk a block of tagged headers up to an end position, keep the ids
 * they know and pass every other header to a catch-all call. Binder values become interface
 * objects by first asking the binder for a local implementation. newArray uses the same
 * kind-to-type table, and in both methods any kind outside 0 to 28 falls to MarkerSettings.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View

/**
 * A [Parcelable.Creator] shared by several parcelable types; [kind] selects which
 * type is read from the parcel and which array type is created.
 */
class SwitchingParcelCreator(
    @JvmField val kind: Int,
) : Parcelable.Creator<Any> {
    /**
     * kind is read on every call, so one instance always builds the same type. Parcel reads move
     * strictly forward, so each branch must take its values in exactly the order they were
     * written, or every later value shifts into the wrong field. An unknown kind is not rejected:
     * it reaches the final branch and is read with the marker layout.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            // Kinds 0 and 1 each consume a single value, a float and an int respectively, and pass
            // it straight to the constructor.
            0 -> ParcelableFloatState(parcel.readFloat())
            1 -> ParcelableMutableIntState(parcel.readInt())
            2 -> {
                // The five ints are stored in A0, C0, D0, E0, B0 order, not in name order, so the
                // order of the writes alone decides which int lands in which field.
                val info = ParcelableVolumeInfo()
                info.A0 = parcel.readInt()
                info.C0 = parcel.readInt()
                info.D0 = parcel.readInt()
                info.E0 = parcel.readInt()
                info.B0 = parcel.readInt()
                info
            }
            // PlaybackStateCompat's constructor takes the parcel and does its own reading, so
            // nothing is read here.
            3 -> PlaybackStateCompat(parcel)
            // Kotlin evaluates arguments left to right, so the int is taken from the parcel before
            // the float.
            4 -> RatingCompat(parcel.readInt(), parcel.readFloat())
            5 -> {
                // end bounds this object's data. The loop runs only while the position is below
                // end, so an end at or before the current position reads no headers and leaves
                // bundle null.
                val end = ParcelFieldReader.readHeader(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // toChar keeps only the low 16 bits of the header, so only that part is
                    // compared with 2. A header of 0x00100002 becomes char 2 and is read as the
                    // bundle, while 0x00100003 goes to skipField. If several headers match, the
                    // bundle read last is kept.
                    if (header.toChar() != '\u0002') {
                        ParcelFieldReader.skipField(header, parcel)
                    } else {
                        bundle = ParcelFieldReader.readBundle(header, parcel)
                    }
                }
                // ensureAtEnd gets the same end once the loop stops, so it sees the position left
                // by the last header that was read or passed to skipField.
                ParcelFieldReader.ensureAtEnd(end, parcel)
                // BundleHolder receives null when no header with low part 2 appeared before end.
                BundleHolder(bundle)
            }
            6 -> {
                val holder = ServiceHolder()
                // A null binder from the parcel ends with a holder whose service is null, and no
                // lookup or proxy is made.
                val binder = parcel.readStrongBinder()
                // reading the stub's static field initialises the stub class
                @Suppress("UNUSED_VARIABLE")
                val stubMarker = RemoteServiceStub.marker
                val service: RemoteService?
                if (binder == null) {
                    service = null
                } else {
                    // queryLocalInterface finds an implementation only when the binder's object
                    // lives in this process. The instance check also sends a local object of
                    // another type down the proxy path, so service is always either a
                    // RemoteService or a fresh proxy.
                    val local = binder.queryLocalInterface(RemoteService.DESCRIPTOR)
                    if (local != null && local is RemoteService) {
                        service = local
                    } else {
                        // The proxy is assigned to service before its remote is set. Nothing reads
                        // service in between, so the order of these two steps does not matter.
                        val proxy = RemoteServiceProxy()
                        service = proxy
                        // The proxy keeps the raw binder as its remote end, and calls on it go
                        // across that binder.
                        proxy.remote = binder
                    }
                }
                holder.service = service
                holder
            }
            7 -> {
                // Kind 7 layout: version, mode, a flag int, a count, then the int array.
                val entry = ParcelableIntEntry()
                entry.version = parcel.readInt()
                entry.mode = parcel.readInt()
                // Only exactly 1 gives true. Any other value, such as 0, 2 or -1, gives false.
                entry.enabled = parcel.readInt() == 1
                val size = parcel.readInt()
                // A count of 0 or below, -1 included, reads no array and leaves values at whatever
                // ParcelableIntEntry starts with. readIntArray reads its own length from the
                // parcel and requires it to equal the array size, so a size of 3 here expects
                // another 3 in the parcel ahead of the three ints.
                if (size > 0) {
                    val values = IntArray(size)
                    entry.values = values
                    parcel.readIntArray(values)
                }
                entry
            }
            8 -> {
                // Kind 8 follows the kind 7 pattern but reads two counted arrays, three flags and
                // a list, in that order.
                val state = ParcelableIntState()
                state.version = parcel.readInt()
                state.mode = parcel.readInt()
                val count = parcel.readInt()
                state.count = count
                // count is stored even when it is 0 or negative. The array is allocated and filled
                // only for a positive count.
                if (count > 0) {
                    val values = IntArray(count)
                    state.values = values
                    parcel.readIntArray(values)
                }
                // otherCount follows the same rule as count. Its own value is read only after the
                // whole first array, so a wrong first count shifts every later read.
                val otherCount = parcel.readInt()
                state.otherCount = otherCount
                if (otherCount > 0) {
                    val otherValues = IntArray(otherCount)
                    state.otherValues = otherValues
                    parcel.readIntArray(otherValues)
                }
                // Each of the three flags is true only for exactly 1.
                state.enabledA = parcel.readInt() == 1
                state.enabledB = parcel.readInt() == 1
                state.enabledC = parcel.readInt() == 1
                // readArrayList rebuilds the list using ParcelableIntEntry's class loader to find
                // the element classes. It is the last read, so anything written after it is left
                // in the parcel.
                state.items = parcel.readArrayList(ParcelableIntEntry::class.java.classLoader)
                state
            }
            9 -> {
                // Arguments are read left to right: a string, two longs, a float and an int, then
                // two optional GeoPoints. Each GeoPoint is preceded by an int flag. 0 means null
                // with nothing more read, and any other value hands the parcel to
                // GeoPoint.CREATOR.
                TripStatsUpdater(
                    parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readFloat(),
                    parcel.readInt(),
                    (if (parcel.readInt() == 0) null else GeoPoint.CREATOR.createFromParcel(parcel)) as GeoPoint?,
                    (if (parcel.readInt() == 0) null else GeoPoint.CREATOR.createFromParcel(parcel)) as GeoPoint?,
                )
            }
            10 -> {
                // Three doubles are read in order and passed to the GeoPoint constructor in that
                // same order.
                GeoPoint(parcel.readDouble(), parcel.readDouble(), parcel.readDouble())
            }
            11 -> {
                // Four strings are read first and the Uri last.
                val first = parcel.readString()
                val second = parcel.readString()
                val third = parcel.readString()
                val fourth = parcel.readString()
                // readParcelable uses Uri's class loader to find the concrete Uri class named in
                // the parcel.
                val uri = parcel.readParcelable<Uri>(Uri::class.java.classLoader)
                // The constructor order differs from the read order. The Uri, read fifth, is
                // passed third, and the third and fourth strings come after it.
                UriRecord(first, second, uri, third, fourth)
            }
            12 -> {
                // Kinds 12 onward share one pattern. The value from d(parcel) is the end position,
                // and each step reads a header int and switches on a(header). Known ids store a
                // value, every other id goes to c(parcel, header), and x(parcel, end) runs once
                // the loop stops. Ids that never appear keep the defaults set before the loop.
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                // With no id 2 the target stays null, and zoom, tilt and bearing stay 0 when ids
                // 3, 4 and 5 are absent.
                var target: LatLngValue? = null
                var zoom = 0.0f
                var tilt = 0.0f
                var bearing = 0.0f
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (com.google.android.libraries.navigation.internal.mn.c.a(header)) {
                        // Nested values come through o with the nested type's CREATOR, and the
                        // nullable cast lets a null result through.
                        2 -> target = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, LatLngValue.CREATOR) as LatLngValue?
                        3 -> zoom = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        4 -> tilt = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        5 -> bearing = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        else -> com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                // For example, a parcel holding only ids 2 and 3 gives a CameraView with a target
                // and zoom, and with tilt and bearing both 0.
                CameraView(target, zoom, tilt, bearing)
            }
            13 -> {
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                // Defaults for kind 13: no stamp, both colors 0, disabled and width 0.
                var stamp: StampPattern? = null
                var primaryColor = 0
                var secondaryColor = 0
                var enabled = false
                var width = 0.0f
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (com.google.android.libraries.navigation.internal.mn.c.a(header)) {
                        // Id 2 is width, ids 3 and 4 are the two colors read through g, id 5 is
                        // the flag read through e, and id 6 is the stamp.
                        2 -> width = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        3 -> primaryColor = com.google.android.libraries.navigation.internal.mn.c.g(parcel, header)
                        4 -> secondaryColor = com.google.android.libraries.navigation.internal.mn.c.g(parcel, header)
                        5 -> enabled = com.google.android.libraries.navigation.internal.mn.c.e(parcel, header)
                        6 -> stamp = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, StampPattern.CREATOR) as StampPattern?
                        else -> com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                // Constructor order is width, the two colors, the flag, then the stamp. This is
                // not the order of the ids.
                LineStyle(width, primaryColor, secondaryColor, enabled, stamp)
            }
            14 -> {
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                // Kind 14 collects its fields into locals first and copies them into MapSettings
                // after the loop, so the order of ids in the parcel does not matter.
                var extraMode = 0
                var mapType = 0
                var camera: CameraView? = null
                var minZoom: Float? = null
                var maxZoom: Float? = null
                var cameraBounds: BoundsValue? = null
                var backgroundColor: Int? = null
                var mapId: String? = null
                // Each byte flag starts at -1. An absent id therefore hands -1 to a.a, just as a
                // present id hands on the byte f returned.
                var zOrderOnTop: Byte = -1
                var useViewLifecycle: Byte = -1
                var zoomControlsEnabled: Byte = -1
                var compassEnabled: Byte = -1
                var scrollGesturesEnabled: Byte = -1
                var zoomGesturesEnabled: Byte = -1
                var tiltGesturesEnabled: Byte = -1
                var rotateGesturesEnabled: Byte = -1
                var liteMode: Byte = -1
                var mapToolbarEnabled: Byte = -1
                var ambientEnabled: Byte = -1
                var scrollGesturesDuringRotateOrZoom: Byte = -1
                var extraFlag: Byte = -1
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (com.google.android.libraries.navigation.internal.mn.c.a(header)) {
                        2 -> zOrderOnTop = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        3 -> useViewLifecycle = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        // mapType and extraMode come through g into Ints. minZoom and maxZoom come
                        // through k, and backgroundColor through h, into nullable holders. mapId
                        // comes through m.
                        4 -> mapType = com.google.android.libraries.navigation.internal.mn.c.g(parcel, header)
                        5 -> camera = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, CameraView.CREATOR) as CameraView?
                        6 -> zoomControlsEnabled = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        7 -> compassEnabled = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        8 -> scrollGesturesEnabled = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        9 -> zoomGesturesEnabled = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        10 -> tiltGesturesEnabled = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        11 -> rotateGesturesEnabled = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        12 -> liteMode = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        // There is no case for id 13, so it goes to c like any unknown id. Ids 14
                        // onward are not shifted to close the gap.
                        14 -> mapToolbarEnabled = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        15 -> ambientEnabled = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        16 -> minZoom = com.google.android.libraries.navigation.internal.mn.c.k(parcel, header)
                        17 -> maxZoom = com.google.android.libraries.navigation.internal.mn.c.k(parcel, header)
                        18 -> cameraBounds = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, BoundsValue.CREATOR) as BoundsValue?
                        19 -> scrollGesturesDuringRotateOrZoom = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        20 -> backgroundColor = com.google.android.libraries.navigation.internal.mn.c.h(parcel, header)
                        21 -> mapId = com.google.android.libraries.navigation.internal.mn.c.m(parcel, header)
                        22 -> extraFlag = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        23 -> extraMode = com.google.android.libraries.navigation.internal.mn.c.g(parcel, header)
                        else -> com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                // Each field reset here is overwritten later in this branch. mapType is set to -1
                // but then replaced by the parsed mapType, whose default before the loop is 0, so
                // a parcel without id 4 ends with mapType 0, not -1.
                val settings = MapSettings(0)
                settings.mapType = -1
                settings.minZoom = null
                settings.maxZoom = null
                settings.cameraBounds = null
                settings.backgroundColor = null
                settings.mapId = null
                // Every byte flag passes through a.a before it is stored, the -1 defaults
                // included.
                settings.zOrderOnTop = com.google.android.libraries.navigation.internal.nf.a.a(zOrderOnTop)
                settings.useViewLifecycle = com.google.android.libraries.navigation.internal.nf.a.a(useViewLifecycle)
                settings.mapType = mapType
                settings.camera = camera
                settings.zoomControlsEnabled = com.google.android.libraries.navigation.internal.nf.a.a(zoomControlsEnabled)
                settings.compassEnabled = com.google.android.libraries.navigation.internal.nf.a.a(compassEnabled)
                settings.scrollGesturesEnabled = com.google.android.libraries.navigation.internal.nf.a.a(scrollGesturesEnabled)
                settings.zoomGesturesEnabled = com.google.android.libraries.navigation.internal.nf.a.a(zoomGesturesEnabled)
                settings.tiltGesturesEnabled = com.google.android.libraries.navigation.internal.nf.a.a(tiltGesturesEnabled)
                settings.rotateGesturesEnabled = com.google.android.libraries.navigation.internal.nf.a.a(rotateGesturesEnabled)
                settings.liteMode = com.google.android.libraries.navigation.internal.nf.a.a(liteMode)
                settings.mapToolbarEnabled = com.google.android.libraries.navigation.internal.nf.a.a(mapToolbarEnabled)
                settings.ambientEnabled = com.google.android.libraries.navigation.internal.nf.a.a(ambientEnabled)
                // minZoom, maxZoom, cameraBounds, backgroundColor and mapId end up null when their
                // ids were absent, since their locals start at null.
                settings.minZoom = minZoom
                settings.maxZoom = maxZoom
                settings.cameraBounds = cameraBounds
                settings.scrollGesturesDuringRotateOrZoom = com.google.android.libraries.navigation.internal.nf.a.a(scrollGesturesDuringRotateOrZoom)
                settings.backgroundColor = backgroundColor
                settings.mapId = mapId
                settings.extraFlag = com.google.android.libraries.navigation.internal.nf.a.a(extraFlag)
                settings.extraMode = extraMode
                settings
            }
            15 -> {
                // Kind 15 reads a LineStyle at id 2 and a Double through l at id 3.
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                var segments = 0.0
                var style: LineStyle? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (com.google.android.libraries.navigation.internal.mn.c.a(header)) {
                        2 -> style = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, LineStyle.CREATOR) as LineStyle?
                        3 -> segments = com.google.android.libraries.navigation.internal.mn.c.l(parcel, header)
                        else -> com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                // The style goes first, then the double, the reverse of the order in which the
                // locals are declared.
                StyledSegment(style, segments)
            }
            16 -> {
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                // Defaults for kind 16 differ per field: visible starts false but fadeIn starts
                // true, so a parcel without id 5 keeps fadeIn on.
                var visible = false
                var zIndex = 0.0f
                var fadeIn = true
                var transparency = 0.0f
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (com.google.android.libraries.navigation.internal.mn.c.a(header)) {
                        2 -> com.google.android.libraries.navigation.internal.mn.c.n(parcel, header)
                        3 -> visible = com.google.android.libraries.navigation.internal.mn.c.e(parcel, header)
                        4 -> zIndex = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        5 -> fadeIn = com.google.android.libraries.navigation.internal.mn.c.e(parcel, header)
                        6 -> transparency = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        else -> com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                // Only the four parsed values are copied into the layer state, one field each.
                val layer = OverlayLayerState()
                layer.visible = visible
                layer.zIndex = zIndex
                layer.fadeIn = fadeIn
                layer.transparency = transparency
                layer
            }
            17 -> {
                // Kind 17 reads the four corner points at ids 2 to 5 and the bounds at id 6.
                // VisibleArea takes them with bounds last.
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                var bounds: BoundsValue? = null
                var nearLeft: LatLngValue? = null
                var nearRight: LatLngValue? = null
                var farLeft: LatLngValue? = null
                var farRight: LatLngValue? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (com.google.android.libraries.navigation.internal.mn.c.a(header)) {
                        2 -> nearLeft = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, LatLngValue.CREATOR) as LatLngValue?
                        3 -> nearRight = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, LatLngValue.CREATOR) as LatLngValue?
                        4 -> farLeft = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, LatLngValue.CREATOR) as LatLngValue?
                        5 -> farRight = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, LatLngValue.CREATOR) as LatLngValue?
                        6 -> bounds = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, BoundsValue.CREATOR) as BoundsValue?
                        else -> com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                VisibleArea(nearLeft, nearRight, farLeft, farRight, bounds)
            }
            18 -> {
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                // Unlike kind 14, these byte flags start at 0, so an absent flag hands 0 to a.a
                // rather than -1.
                var zoomGestures: Byte = 0
                var panningGestures: Byte = 0
                var streetNames: Byte = 0
                var useViewLifecycle: Byte = 0
                var userNavigation: Byte = 0
                var panoramaId: String? = null
                var position: LatLngValue? = null
                var radius: Int? = null
                var source: PanoramaSource? = null
                var camera: PanoramaCamera? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (com.google.android.libraries.navigation.internal.mn.c.a(header)) {
                        2 -> camera = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, PanoramaCamera.CREATOR) as PanoramaCamera?
                        3 -> panoramaId = com.google.android.libraries.navigation.internal.mn.c.m(parcel, header)
                        4 -> position = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, LatLngValue.CREATOR) as LatLngValue?
                        5 -> radius = com.google.android.libraries.navigation.internal.mn.c.h(parcel, header)
                        6 -> userNavigation = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        7 -> zoomGestures = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        8 -> panningGestures = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        9 -> streetNames = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        10 -> useViewLifecycle = com.google.android.libraries.navigation.internal.mn.c.f(parcel, header)
                        11 -> source = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, PanoramaSource.CREATOR) as PanoramaSource?
                        else -> com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                // The true defaults and PanoramaSource.DEFAULT are all replaced further down by
                // values derived from the parcel. settings.source therefore ends as whatever id 11
                // gave, or null when id 11 is absent.
                val settings = PanoramaSettings(0)
                val defaultEnabled: Boolean? = true
                settings.userNavigationEnabled = defaultEnabled
                settings.zoomGesturesEnabled = defaultEnabled
                settings.panningGesturesEnabled = defaultEnabled
                settings.streetNamesEnabled = defaultEnabled
                settings.source = PanoramaSource.DEFAULT
                settings.camera = camera
                settings.position = position
                settings.radius = radius
                settings.panoramaId = panoramaId
                // Each gesture flag passes through a.a, so its final value depends on that call
                // and the byte, not on the true default set above.
                settings.userNavigationEnabled = com.google.android.libraries.navigation.internal.nf.a.a(userNavigation)
                settings.zoomGesturesEnabled = com.google.android.libraries.navigation.internal.nf.a.a(zoomGestures)
                settings.panningGesturesEnabled = com.google.android.libraries.navigation.internal.nf.a.a(panningGestures)
                settings.streetNamesEnabled = com.google.android.libraries.navigation.internal.nf.a.a(streetNames)
                settings.useViewLifecycle = com.google.android.libraries.navigation.internal.nf.a.a(useViewLifecycle)
                settings.source = source
                settings
            }
            19 -> {
                // Kind 19 reads a type through g, a binder through n and a nullable width through
                // k. The width stays null without id 4.
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                var binder: IBinder? = null
                var type = 0
                var referenceWidth: Float? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (com.google.android.libraries.navigation.internal.mn.c.a(header)) {
                        2 -> type = com.google.android.libraries.navigation.internal.mn.c.g(parcel, header)
                        3 -> binder = com.google.android.libraries.navigation.internal.mn.c.n(parcel, header)
                        4 -> referenceWidth = com.google.android.libraries.navigation.internal.mn.c.k(parcel, header)
                        else -> com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                // Binder conversion: a null binder gives a null handle. Otherwise the result of
                // queryLocalInterface for the IObjectWrapper descriptor is used directly when it
                // is an l. Any other result, null included, gets j built around the binder.
                // DescriptorHandle then wraps it with 0 as its second argument.
                val handle: DescriptorHandle?
                if (binder == null) {
                    handle = null
                } else {
                    val local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper")
                    val wrapper: com.google.android.libraries.navigation.internal.mt.l =
                        if (local is com.google.android.libraries.navigation.internal.mt.l) local
                        else com.google.android.libraries.navigation.internal.mt.j(binder)
                    handle = DescriptorHandle(wrapper, 0)
                }
                // Arguments follow the order type, handle, width.
                LineCap(type, handle, referenceWidth)
            }
            20 -> {
                // Kind 20 gathers nine circle fields. All numbers default to 0, and the flags
                // default to false.
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                var zIndex = 0.0f
                var fillColor = 0
                var radius = 0.0
                var visible = false
                var clickable = false
                var strokePattern: ArrayList<PatternSegment>? = null
                var strokeColor = 0
                var center: LatLngValue? = null
                var strokeWidth = 0.0f
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (com.google.android.libraries.navigation.internal.mn.c.a(header)) {
                        2 -> center = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, LatLngValue.CREATOR) as LatLngValue?
                        3 -> radius = com.google.android.libraries.navigation.internal.mn.c.l(parcel, header)
                        4 -> strokeWidth = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        5 -> strokeColor = com.google.android.libraries.navigation.internal.mn.c.g(parcel, header)
                        6 -> fillColor = com.google.android.libraries.navigation.internal.mn.c.g(parcel, header)
                        7 -> zIndex = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        8 -> visible = com.google.android.libraries.navigation.internal.mn.c.e(parcel, header)
                        9 -> clickable = com.google.android.libraries.navigation.internal.mn.c.e(parcel, header)
                        // Id 10 comes through w with PatternSegment.CREATOR as an ArrayList. It
                        // stays null when absent.
                        10 -> strokePattern = com.google.android.libraries.navigation.internal.mn.c.w(parcel, header, PatternSegment.CREATOR)
                        else -> com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                // Every parsed local is copied into the new CircleSettings, absent ones included
                // with their defaults.
                val circle = CircleSettings()
                circle.center = center
                circle.radius = radius
                circle.strokeWidth = strokeWidth
                circle.strokeColor = strokeColor
                circle.fillColor = fillColor
                circle.zIndex = zIndex
                circle.visible = visible
                circle.clickable = clickable
                circle.strokePattern = strokePattern
                circle
            }
            21 -> {
                // Kind 21 numbers its ids from 1, not 2, so id 0 and ids 3 and above go to c.
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                var second: String? = null
                var first: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (com.google.android.libraries.navigation.internal.mn.c.a(header)) {
                        1 -> first = com.google.android.libraries.navigation.internal.mn.c.m(parcel, header)
                        2 -> second = com.google.android.libraries.navigation.internal.mn.c.m(parcel, header)
                        else -> com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                // first, from id 1, is passed before second, from id 2, even though the locals are
                // declared the other way round.
                StringPair(first, second)
            }
            22 -> {
                // All four kind 22 values are nullable, read through h for colors and k for
                // widths, and stay null when their ids are absent.
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                var secondColor: Int? = null
                var firstWidth: Float? = null
                var secondWidth: Float? = null
                var firstColor: Int? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (com.google.android.libraries.navigation.internal.mn.c.a(header)) {
                        1 -> firstColor = com.google.android.libraries.navigation.internal.mn.c.h(parcel, header)
                        2 -> secondColor = com.google.android.libraries.navigation.internal.mn.c.h(parcel, header)
                        3 -> firstWidth = com.google.android.libraries.navigation.internal.mn.c.k(parcel, header)
                        4 -> secondWidth = com.google.android.libraries.navigation.internal.mn.c.k(parcel, header)
                        else -> com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                // Arguments follow id order 1 to 4, not the order in which the locals are
                // declared.
                StrokeSpec(firstColor, secondColor, firstWidth, secondWidth)
            }
            23 -> {
                // Kind 23 has only one known id, so an if/else replaces the when. Id 1 is read
                // through k and every other id goes to c.
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                var scale: Float? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    if (com.google.android.libraries.navigation.internal.mn.c.a(header) != 1) {
                        com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    } else {
                        scale = com.google.android.libraries.navigation.internal.mn.c.k(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                // A parcel without id 1 gives ScaleValue(null).
                ScaleValue(scale)
            }
            24 -> {
                // Kind 24 reads text at id 2, an icon binder at id 3 and two colors at ids 4 and
                // 5.
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                var text: String? = null
                var binder: IBinder? = null
                var primaryColor = 0
                var secondaryColor = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (com.google.android.libraries.navigation.internal.mn.c.a(header)) {
                        2 -> text = com.google.android.libraries.navigation.internal.mn.c.m(parcel, header)
                        3 -> binder = com.google.android.libraries.navigation.internal.mn.c.n(parcel, header)
                        4 -> primaryColor = com.google.android.libraries.navigation.internal.mn.c.g(parcel, header)
                        5 -> secondaryColor = com.google.android.libraries.navigation.internal.mn.c.g(parcel, header)
                        else -> com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                val glyph = GlyphSpec()
                // These constant colors are overwritten by the parsed colors below, which start at
                // 0. A parcel without ids 4 and 5 therefore ends with both colors 0.
                glyph.primaryColor = -5041134
                glyph.secondaryColor = -16777216
                glyph.text = text
                // The icon binder goes through the same conversion as kind 19: no binder gives a
                // null handle.
                val handle: DescriptorHandle?
                if (binder == null) {
                    handle = null
                } else {
                    val local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper")
                    val wrapper: com.google.android.libraries.navigation.internal.mt.l =
                        if (local is com.google.android.libraries.navigation.internal.mt.l) local
                        else com.google.android.libraries.navigation.internal.mt.j(binder)
                    handle = DescriptorHandle(wrapper, 0)
                }
                glyph.icon = handle
                glyph.primaryColor = primaryColor
                glyph.secondaryColor = secondaryColor
                glyph
            }
            25 -> {
                // Kind 25 reads ids 2 to 13. Floats default to 0, flags to false, and the binder
                // and geometry to null.
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                var width = 0.0f
                var height = 0.0f
                var bearing = 0.0f
                var zIndex = 0.0f
                var transparency = 0.0f
                var anchorU = 0.0f
                var anchorV = 0.0f
                var visible = false
                var clickable = false
                var binder: IBinder? = null
                var location: LatLngValue? = null
                var bounds: BoundsValue? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (com.google.android.libraries.navigation.internal.mn.c.a(header)) {
                        2 -> binder = com.google.android.libraries.navigation.internal.mn.c.n(parcel, header)
                        3 -> location = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, LatLngValue.CREATOR) as LatLngValue?
                        4 -> width = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        5 -> height = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        6 -> bounds = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, BoundsValue.CREATOR) as BoundsValue?
                        7 -> bearing = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        8 -> zIndex = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        9 -> visible = com.google.android.libraries.navigation.internal.mn.c.e(parcel, header)
                        10 -> transparency = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        11 -> anchorU = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        12 -> anchorV = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        13 -> clickable = com.google.android.libraries.navigation.internal.mn.c.e(parcel, header)
                        else -> com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                // The defaults set here are all overwritten further down. The parsed anchors start
                // at 0, so a parcel without ids 11 and 12 ends with both anchors 0, not 0.5. A
                // parcel without id 9 ends with visible false.
                val overlay = GroundImageSettings()
                overlay.visible = true
                overlay.transparency = 0.0f
                overlay.anchorU = 0.5f
                overlay.anchorV = 0.5f
                overlay.clickable = false
                // Unlike kinds 19 and 24, this branch builds a DescriptorHandle even without a
                // binder. That handle then holds a null wrapper.
                val wrapper: com.google.android.libraries.navigation.internal.mt.l?
                if (binder == null) {
                    wrapper = null
                } else {
                    val local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper")
                    wrapper = if (local is com.google.android.libraries.navigation.internal.mt.l) local
                    else com.google.android.libraries.navigation.internal.mt.j(binder)
                }
                // image is never null here. Only the wrapper inside it can be.
                overlay.image = DescriptorHandle(wrapper, 0)
                // Every parsed local is copied in, so each field's final value comes from the
                // parcel or from the default set before the loop.
                overlay.location = location
                overlay.width = width
                overlay.height = height
                overlay.bounds = bounds
                overlay.bearing = bearing
                overlay.zIndex = zIndex
                overlay.visible = visible
                overlay.transparency = transparency
                overlay.anchorU = anchorU
                overlay.anchorV = anchorV
                overlay.clickable = clickable
                overlay
            }
            26 -> {
                // Kind 26 reads southwest at id 2 and northeast at id 3. Either stays null when
                // absent.
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                var northeast: LatLngValue? = null
                var southwest: LatLngValue? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (com.google.android.libraries.navigation.internal.mn.c.a(header)) {
                        2 -> southwest = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, LatLngValue.CREATOR) as LatLngValue?
                        3 -> northeast = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, LatLngValue.CREATOR) as LatLngValue?
                        else -> com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                // The constructor takes southwest first, matching the id order, not the order in
                // which the locals are declared.
                BoundsValue(southwest, northeast)
            }
            27 -> {
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                // Kind 27 reads latitude at id 2 and longitude at id 3 through l. Both default to
                // 0.0, so an empty block gives LatLngValue(0.0, 0.0).
                var longitude = 0.0
                var latitude = 0.0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (com.google.android.libraries.navigation.internal.mn.c.a(header)) {
                        2 -> latitude = com.google.android.libraries.navigation.internal.mn.c.l(parcel, header)
                        3 -> longitude = com.google.android.libraries.navigation.internal.mn.c.l(parcel, header)
                        else -> com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                LatLngValue(latitude, longitude)
            }
            28 -> {
                // Kind 28 keeps only id 2, read through m, and an empty block gives
                // NamedStyle(null).
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                var name: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    if (com.google.android.libraries.navigation.internal.mn.c.a(header) != 2) {
                        com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    } else {
                        name = com.google.android.libraries.navigation.internal.mn.c.m(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                NamedStyle(name)
            }
            else -> {
                // This branch handles every kind not matched above, including negative values and
                // anything above 28, and reads the marker layout.
                val end = com.google.android.libraries.navigation.internal.mn.c.d(parcel)
                // Parse defaults: infoWindowAnchorU 0.5 and alpha 1.0. All other floats are 0,
                // flags false, ints 0, and references null.
                var infoWindowAnchorU = 0.5f
                var alpha = 1.0f
                var anchorU = 0.0f
                var anchorV = 0.0f
                var rotation = 0.0f
                var infoWindowAnchorV = 0.0f
                var zIndex = 0.0f
                var draggable = false
                var visible = false
                var flat = false
                var behavior = 0
                var viewMode = 0
                var position: LatLngValue? = null
                var title: String? = null
                var snippet: String? = null
                var iconBinder: IBinder? = null
                var viewBinder: IBinder? = null
                var label: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (com.google.android.libraries.navigation.internal.mn.c.a(header)) {
                        2 -> position = com.google.android.libraries.navigation.internal.mn.c.o(parcel, header, LatLngValue.CREATOR) as LatLngValue?
                        3 -> title = com.google.android.libraries.navigation.internal.mn.c.m(parcel, header)
                        4 -> snippet = com.google.android.libraries.navigation.internal.mn.c.m(parcel, header)
                        5 -> iconBinder = com.google.android.libraries.navigation.internal.mn.c.n(parcel, header)
                        6 -> anchorU = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        7 -> anchorV = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        8 -> draggable = com.google.android.libraries.navigation.internal.mn.c.e(parcel, header)
                        9 -> visible = com.google.android.libraries.navigation.internal.mn.c.e(parcel, header)
                        10 -> flat = com.google.android.libraries.navigation.internal.mn.c.e(parcel, header)
                        11 -> rotation = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        12 -> infoWindowAnchorU = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        13 -> infoWindowAnchorV = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        14 -> alpha = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        15 -> zIndex = com.google.android.libraries.navigation.internal.mn.c.j(parcel, header)
                        // Id 16 has no case, so it goes to c. Ids 17 to 20 keep their own numbers.
                        17 -> behavior = com.google.android.libraries.navigation.internal.mn.c.g(parcel, header)
                        18 -> viewBinder = com.google.android.libraries.navigation.internal.mn.c.n(parcel, header)
                        19 -> viewMode = com.google.android.libraries.navigation.internal.mn.c.g(parcel, header)
                        20 -> label = com.google.android.libraries.navigation.internal.mn.c.m(parcel, header)
                        else -> com.google.android.libraries.navigation.internal.mn.c.c(parcel, header)
                    }
                }
                com.google.android.libraries.navigation.internal.mn.c.x(parcel, end)
                // The marker defaults are replaced by the parsed locals below. anchorV is set to
                // 1.0 here but ends 0 without id 7, and visible ends false without id 9.
                // infoWindowAnchorU still ends 0.5 and alpha 1.0 because their parse defaults
                // match.
                val marker = MarkerSettings(0)
                marker.anchorU = 0.5f
                marker.anchorV = 1.0f
                marker.visible = true
                marker.flat = false
                marker.rotation = 0.0f
                marker.infoWindowAnchorU = 0.5f
                marker.infoWindowAnchorV = 0.0f
                marker.alpha = 1.0f
                marker.behavior = 0
                marker.position = position
                marker.title = title
                marker.snippet = snippet
                // The icon goes through the same binder conversion as kind 19: no id 5 leaves icon
                // null.
                if (iconBinder == null) {
                    marker.icon = null
                } else {
                    val local = iconBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper")
                    val wrapper: com.google.android.libraries.navigation.internal.mt.l =
                        if (local is com.google.android.libraries.navigation.internal.mt.l) local
                        else com.google.android.libraries.navigation.internal.mt.j(iconBinder)
                    marker.icon = DescriptorHandle(wrapper, 0)
                }
                marker.anchorU = anchorU
                marker.anchorV = anchorV
                marker.draggable = draggable
                marker.visible = visible
                marker.flat = flat
                marker.rotation = rotation
                marker.infoWindowAnchorU = infoWindowAnchorU
                marker.infoWindowAnchorV = infoWindowAnchorV
                marker.alpha = alpha
                marker.zIndex = zIndex
                marker.behavior = behavior
                // The id 18 binder is converted the same way. A wrapper is handed to n.b and the
                // result cast to View?, and that cast throws ClassCastException for any non-null
                // result that is not a View.
                val viewWrapper: com.google.android.libraries.navigation.internal.mt.l?
                if (viewBinder == null) {
                    viewWrapper = null
                } else {
                    val local = viewBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper")
                    if (local is com.google.android.libraries.navigation.internal.mt.l) {
                        viewWrapper = local
                    } else {
                        viewWrapper = com.google.android.libraries.navigation.internal.mt.j(viewBinder)
                    }
                }
                marker.iconView = if (viewWrapper == null) null else com.google.android.libraries.navigation.internal.mt.n.b(viewWrapper) as View?
                marker.viewMode = viewMode
                marker.label = label
                marker
            }
        }
    }

    /**
     * newArray uses the same kind table as createFromParcel, so each kind's array matches the type
     * it reads. JVM arrays are covariant, so the cast succeeds and the array keeps its element
     * type. Storing an object of another type in it later throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // For example, kind 27 with size 3 gives a LatLngValue array of three nulls. A negative
        // size throws NegativeArraySizeException, and any unmatched kind gives a MarkerSettings
        // array.
        return when (kind) {
            0 -> arrayOfNulls<ParcelableFloatState>(size) as Array<Any?>
            1 -> arrayOfNulls<ParcelableMutableIntState>(size) as Array<Any?>
            2 -> arrayOfNulls<ParcelableVolumeInfo>(size) as Array<Any?>
            3 -> arrayOfNulls<PlaybackStateCompat>(size) as Array<Any?>
            4 -> arrayOfNulls<RatingCompat>(size) as Array<Any?>
            5 -> arrayOfNulls<BundleHolder>(size) as Array<Any?>
            6 -> arrayOfNulls<ServiceHolder>(size) as Array<Any?>
            7 -> arrayOfNulls<ParcelableIntEntry>(size) as Array<Any?>
            8 -> arrayOfNulls<ParcelableIntState>(size) as Array<Any?>
            9 -> arrayOfNulls<TripStatsUpdater>(size) as Array<Any?>
            10 -> arrayOfNulls<GeoPoint>(size) as Array<Any?>
            11 -> arrayOfNulls<UriRecord>(size) as Array<Any?>
            12 -> arrayOfNulls<CameraView>(size) as Array<Any?>
            13 -> arrayOfNulls<LineStyle>(size) as Array<Any?>
            14 -> arrayOfNulls<MapSettings>(size) as Array<Any?>
            15 -> arrayOfNulls<StyledSegment>(size) as Array<Any?>
            16 -> arrayOfNulls<OverlayLayerState>(size) as Array<Any?>
            17 -> arrayOfNulls<VisibleArea>(size) as Array<Any?>
            18 -> arrayOfNulls<PanoramaSettings>(size) as Array<Any?>
            19 -> arrayOfNulls<LineCap>(size) as Array<Any?>
            20 -> arrayOfNulls<CircleSettings>(size) as Array<Any?>
            21 -> arrayOfNulls<StringPair>(size) as Array<Any?>
            22 -> arrayOfNulls<StrokeSpec>(size) as Array<Any?>
            23 -> arrayOfNulls<ScaleValue>(size) as Array<Any?>
            24 -> arrayOfNulls<GlyphSpec>(size) as Array<Any?>
            25 -> arrayOfNulls<GroundImageSettings>(size) as Array<Any?>
            26 -> arrayOfNulls<BoundsValue>(size) as Array<Any?>
            27 -> arrayOfNulls<LatLngValue>(size) as Array<Any?>
            28 -> arrayOfNulls<NamedStyle>(size) as Array<Any?>
            else -> arrayOfNulls<MarkerSettings>(size) as Array<Any?>
        }
    }
}
