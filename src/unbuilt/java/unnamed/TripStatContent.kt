package unnamed

import com.talvofen.speedcam.R
import com.talvofen.speedcam.trip.TripStatActivity
import java.text.Format
import java.util.Arrays
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * Holds one of three composable bodies chosen by kind: 0 wraps kind 1 in the theme, 1 draws the
 * trip statistics, any other value shows the update dialog. The fields are cast back to the types
 * each kind expects.
 */
class TripStatContent private constructor(val kind: Int, val data: Any?, val activity: Any?, val extra: Any?) : Function2<UiComposer, Int, Unit> {

    constructor(tripData: TripData?, activity: TripStatActivity, distanceUnit: DistanceUnit?, kind: Int) : this(kind, tripData, activity, distanceUnit)

    /**
     * Always builds kind 2; the trailing Int is ignored.
     */
    constructor(s: String, action: Function0<*>, otherAction: Function0<*>, i: Int) : this(2, s, action, otherAction)

    override fun invoke(p1: UiComposer, p2: Int) {
        when (kind) {
            0 -> {
                p1 as UiComposerImpl
                // Low bits of p2 are the change flags: a value of 2 in the lowest two bits means
                // nothing changed, so the body may be skipped.
                val dirty = p2 and 3 != 2
                val i = p2 and 1
                if (p1.shouldCompose(i, dirty)) {
                    // Passes a kind 1 instance as the themed content, so the stats are drawn
                    // inside the theme and under the same key on every pass.
                    ColorPalette.applyTheme(false, ComposableLambdas.remember(-933313337, TripStatContent(data as TripData?, activity as TripStatActivity, extra as DistanceUnit?, 1), p1), p1, 48, 1)
                } else {
                    p1.skipGroup()
                }
            }
            1 -> {
                p1 as UiComposerImpl
                val dirty = p2 and 3 != 2
                val i = p2 and 1
                if (p1.shouldCompose(i, dirty)) {
                    renderTripStats(p1, p2, data as TripData?, activity as TripStatActivity, extra as DistanceUnit?)
                } else {
                    p1.skipGroup()
                }
            }
            else -> {
                // The update dialog receives fresh change flags instead of p2.
                val flags = GeneralUtils.changedFlags(1)
                ServiceConfigUtil.UpdateDialog(data as String, activity as Function0<*>, extra as Function0<*>, p1, flags)
            }
        }
    }

    /**
     * Every startGroup here has a matching endGroup on every path, including the empty branches.
     * An unbalanced group breaks recomposition.
     */
    private fun renderTripStats(composer: UiComposerImpl, i: Int, sd: TripData?, activity: TripStatActivity, distanceUnit: DistanceUnit?) {
        // With no trip data an empty group is still emitted, with its own key, so the slot layout
        // stays consistent.
        if (sd == null) {
            composer.startGroup(1280930490)
            composer.endGroup(false)
            return
        }

        composer.startGroup(1280930491)
        val scrollState = ScrollSupport.rememberScrollState(composer)
        val modifier = BaseModifier.INSTANCE
        val fullSize = androidx.compose.foundation.layout.c.b
        val backgroundColor = ColorPalette.background
        val rectangle = Shapes.rectangle
        var rootModifier = androidx.compose.foundation.a.b(fullSize, backgroundColor, rectangle)
        val navbar = InsetSources.navigationBars
        val outerInsets = InsetsPaddingElement(navbar, InsetSpec(3, 2))
        val innerInsets = InsetsPaddingElement(navbar, InsetSpec(3, 1))
        rootModifier = rootModifier.then(outerInsets)
        rootModifier = rootModifier.then(innerInsets)
        val padding = 16f
        val paddedModifier = androidx.compose.foundation.layout.b.b(rootModifier, padding)
        val arrangement = Arrangements.top
        val startAlignment = Alignments.start
        val columnPolicy = ColumnLayout.measurePolicy(startAlignment, composer, 0)
        val columnKey = composer.compoundKey
        val columnLocals = composer.currentLocals()
        val columnModifier = DimensionUtils.materializeModifier(composer, paddedModifier)
        val nodeFactory = NodeSetters.factory
        // Reuses the existing layout node on recomposition and creates one only while inserting.
        // The same applies to the inner scrolling column.
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setPolicy = NodeSetters.setMeasurePolicy
        NodeUpdater.set(composer, columnPolicy, setPolicy)
        val setLocals = NodeSetters.setLocals
        NodeUpdater.set(composer, columnLocals, setLocals)
        val setKeyHash = NodeSetters.setKeyHash
        // The key hash is written only on first insert or when the compound key changed.
        if (composer.inserting || composer.rememberedValue() != columnKey) {
            CompositeKeys.apply(columnKey, composer, columnKey, setKeyHash)
        }
        val setModifier = NodeSetters.setModifier
        NodeUpdater.set(composer, columnModifier, setModifier)
        val fullWidth = androidx.compose.foundation.layout.c.a
        // The scrolling column takes the remaining height through weight 1, leaving room for the
        // bottom content and button below it.
        val scrollModifier = ScrollSupport.verticalScroll(ColumnWeights.weight(fullWidth, 1.0f), scrollState, 12)
        val innerPolicy = ColumnLayout.measurePolicy(startAlignment, composer, 0)
        val innerKey = composer.compoundKey
        val innerLocals = composer.currentLocals()
        val innerModifier = DimensionUtils.materializeModifier(composer, scrollModifier)
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, innerPolicy, setPolicy)
        NodeUpdater.set(composer, innerLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != innerKey) {
            CompositeKeys.apply(innerKey, composer, innerKey, setKeyHash)
        }
        NodeUpdater.set(composer, innerModifier, setModifier)

        val header = ObjectHelper.stringResource(composer, R.string.trip_stat_header)
        val textColor = ColorPalette.foreground
        val fontFamily = AppFonts.regular
        val headerSize = DimensionUtils.sp(26)
        val fontWeight = StyleColor.emphasis
        ElevatedButtonText.draw(header, null, textColor, headerSize, fontWeight, fontFamily, 0L, TextAlignValue(5), 0L, 0, false, 0, 0, null, composer, 200064, 130450)

        val gap = 10f
        val headerGap = androidx.compose.foundation.layout.c.b(modifier, gap)
        Analytics.spacer(composer, headerGap)
        Analytics.spacer(composer, androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c.b(modifier, 1f), textColor, rectangle).then(fullWidth))
        Analytics.spacer(composer, androidx.compose.foundation.layout.c.b(modifier, 26f))

        val startArgs = arrayOfNulls<Any>(1)
        val format: Format = activity.dateFormat
        val startTime = sd.startTime
        startArgs[0] = format.format(startTime)
        val startText = ObjectHelper.formatResource(R.string.trip_stat_start_time_template, startArgs, composer)
        ElevatedButtonText.draw(startText, null, textColor, DimensionUtils.sp(18), fontWeight, fontFamily, 0L, TextAlignValue(5), 0L, 0, false, 0, 0, null, composer, 200064, 130450)

        val startGap = androidx.compose.foundation.layout.c.b(modifier, gap)
        Analytics.spacer(composer, startGap)

        val finishTime: Long = sd.finishTime
        // A finish time of 0 or less leaves the finish line out. The else branch still opens a
        // group so both paths end at the same endGroup.
        if (finishTime > 0) {
            composer.startGroup(178537334)
            val finishArgs = arrayOfNulls<Any>(1)
            finishArgs[0] = format.format(finishTime)
            val finishText = ObjectHelper.formatResource(R.string.trip_stat_finish_time_template, finishArgs, composer)
            ElevatedButtonText.draw(finishText, null, textColor, DimensionUtils.sp(18), fontWeight, fontFamily, 0L, TextAlignValue(5), 0L, 0, false, 0, 0, null, composer, 200064, 130450)
            val finishGap = androidx.compose.foundation.layout.c.b(modifier, gap)
            Analytics.spacer(composer, finishGap)
        } else {
            composer.startGroup(171704221)
        }
        composer.endGroup(false)

        // Split the elapsed milliseconds into days, hours, minutes and seconds
        val elapsed = finishTime - startTime
        // Example: an elapsed time of 90,061,000 ms gives 1 day, with 3,661,000 ms left over,
        // which becomes 1 hour, 1 minute and 1 second, shown as "01:01:01".
        val sixty = 60L
        val minuteMillis = sixty * 1000L
        val hourMillis = sixty * minuteMillis
        val dayMillis = 24 * hourMillis
        val days = elapsed / dayMillis
        val dayRemainder = elapsed % dayMillis
        val hours = dayRemainder / hourMillis
        val hourRemainder = dayRemainder % hourMillis
        val minutes = hourRemainder / minuteMillis
        val seconds = hourRemainder % minuteMillis / 1000L

        val timeArgs = arrayOf<Any>(hours, minutes, seconds)
        var tripTime = String.format("%02d:%02d:%02d", *Arrays.copyOf(timeArgs, 3))

        // Days are added only through the resource template, so a trip under 24 hours shows just
        // hh:mm:ss.
        if (days > 0) {
            composer.startGroup(719033493)
            val dayArgs = arrayOf<Any>(days, tripTime)
            tripTime = ObjectHelper.formatResource(R.string.trip_time_value_template_with_days, dayArgs, composer)
            composer.endGroup(false)
        } else {
            composer.startGroup(719142365)
            composer.endGroup(false)
        }

        val tripTimeArgs = arrayOf<Any>(tripTime)
        val tripTimeText = ObjectHelper.formatResource(R.string.trip_trip_time_template, tripTimeArgs, composer)
        ElevatedButtonText.draw(tripTimeText, null, textColor, DimensionUtils.sp(18), fontWeight, fontFamily, 0L, TextAlignValue(5), 0L, 0, false, 0, 0, null, composer, 200064, 130450)

        val tripTimeGap = androidx.compose.foundation.layout.c.b(modifier, gap)
        Analytics.spacer(composer, tripTimeGap)

        // Throws if distanceUnit is null.
        distanceUnit!!
        val distanceArgs = arrayOfNulls<Any>(1)
        distanceArgs[0] = DistanceFormatter.format(sd.distance, activity, true)!!
        val distanceText = ObjectHelper.formatResource(R.string.trip_passed_distance_template, distanceArgs, composer)
        ElevatedButtonText.draw(distanceText, null, textColor, DimensionUtils.sp(18), fontWeight, fontFamily, 0L, TextAlignValue(5), 0L, 0, false, 0, 0, null, composer, 200064, 130450)

        val distanceGap = androidx.compose.foundation.layout.c.b(modifier, gap)
        Analytics.spacer(composer, distanceGap)

        val hazardArgs = arrayOf<Any>(sd.hazardsCount)
        val hazardText = ObjectHelper.formatResource(R.string.trip_detected_hazards_template, hazardArgs, composer)
        ElevatedButtonText.draw(hazardText, null, textColor, DimensionUtils.sp(18), fontWeight, fontFamily, 0L, TextAlignValue(5), 0L, 0, false, 0, 0, null, composer, 200064, 130450)

        val startLocation: WheelDataModel? = sd.startLocation
        val finishLocation: WheelDataModel? = sd.finishLocation

        // Coordinates are shown only when both ends of the trip are known.
        if (startLocation != null && finishLocation != null) {
            composer.startGroup(181189570)
            val locationGap = androidx.compose.foundation.layout.c.b(modifier, padding)
            Analytics.spacer(composer, locationGap)

            // "%05f" prints six decimal places, padded to a width of at least 5.
            val startCoordinates = String.format("lat: %05f, lon: %05f", *Arrays.copyOf(arrayOf(startLocation.latitude, startLocation.longitude), 2))
            val startLabel = StringUtils.concat(ObjectHelper.stringResource(composer, R.string.trip_start_location), ": \n", startCoordinates)
            val startSize = DimensionUtils.sp(16)
            ElevatedButtonText.draw(startLabel, null, textColor, startSize, fontWeight, fontFamily, 0L, TextAlignValue(5), 0L, 0, false, 0, 0, null, composer, 200064, 130450)

            val betweenGap = androidx.compose.foundation.layout.c.b(modifier, 8f)
            Analytics.spacer(composer, betweenGap)

            val finishCoordinates = String.format("lat: %05f, lon: %05f", *Arrays.copyOf(arrayOf(finishLocation.latitude, finishLocation.longitude), 2))
            val finishLabel = StringUtils.concat(ObjectHelper.stringResource(composer, R.string.trip_finish_location), ": \n", finishCoordinates)
            val finishSize = DimensionUtils.sp(16)
            ElevatedButtonText.draw(finishLabel, null, textColor, finishSize, fontWeight, fontFamily, 0L, TextAlignValue(5), 0L, 0, false, 0, 0, null, composer, 200064, 130450)
        } else {
            composer.startGroup(171704221)
        }
        composer.endGroup(false)

        // Closes the inner scrolling column node, so the bottom content and button below sit in
        // the outer column.
        composer.endGroup(true)

        activity.BottomContent(composer, 0)

        Analytics.spacer(composer, androidx.compose.foundation.layout.c.b(modifier, 20f))

        val buttonModifier = androidx.compose.foundation.layout.b.c(androidx.compose.foundation.layout.c.b(androidx.compose.foundation.layout.b.d(fullWidth, 0.0f, 0.0f, 30f, 7), 56f), 32f, 0.0f, 2)
        val buttonShape = (composer.consume(ShapeLocals.current) as ShapeSet).medium
        val contentPadding = ButtonStyles.contentPadding

        val buttonColors = ButtonStyles.colors(ColorPalette.accent, composer)

        // The click action is rebuilt only when activity changes or on the first composition.
        // Otherwise the remembered instance is reused.
        val activityChanged = composer.changed(activity)

        var onClick = composer.rememberedValue()
        if (activityChanged || onClick == ComposerSlots.empty) {
            onClick = ActionRunner(activity, 17)
            composer.updateRememberedValue(onClick)
        }
        ActionButton.draw(onClick as Function0<*>, buttonModifier, false, buttonShape, buttonColors, null, null, composer, 805306416)

        // Closes the outer column node, then the group opened for non-null data.
        composer.endGroup(true)
        composer.endGroup(false)
    }
}
