/*
 * Draws a trip statistics screen in Compose. A kind 0 instance sets up the theme and builds a kind
 * 1 instance, which renders a scrolling column from a TripStat: header, start and finish times,
 * elapsed time, distance, hazard count and, when both are known, start and finish coordinates.
 * Dates are formatted with the activity's dateFormat and distance with MapUtils. The activity's
 * bottom content and a return button come after the scrolling area.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvofen.speedcam.R
import com.talvofen.speedcam.compose.RadarAndroidTheme
import com.talvofen.speedcam.compose.RadarBlack
import com.talvofen.speedcam.compose.RadarStatButton
import com.talvofen.speedcam.compose.RadarWhite
import com.talvofen.speedcam.entity.SpeedUnit
import com.talvofen.speedcam.trip.ReturnBackTextLambda
import com.talvofen.speedcam.trip.TripStatActivity
import com.talvofen.speedcam.trip.model.TripStat
import com.talvofen.speedcam.util.MapUtils
import java.text.Format
import java.util.Arrays

/**
 * Holds one of the trip screen's composable bodies chosen by kind: 0 wraps kind 1 in the theme, 1
 * draws the trip statistics. The fields are cast back to the types each kind expects. (Kind 2, the
 * update dialog, waits in src/unbuilt/java/unnamed/TripStatContent.kt.moved.)
 */
class TripStatContent private constructor(val kind: Int, val data: Any?, val activity: Any?, val extra: Any?) {

    /**
     * Maps the public arguments onto the primary fields: tripData becomes data and distanceUnit
     * becomes extra.
     */
    constructor(tripData: TripStat?, activity: TripStatActivity, distanceUnit: SpeedUnit?, kind: Int) : this(kind, tripData, activity, distanceUnit)

    @Composable
    fun Content() {
        // Any kind other than 0 renders the statistics directly.
        when (kind) {
            // Passes a kind 1 instance as the themed content, so the stats are drawn inside the
            // theme.
            0 -> RadarAndroidTheme(false) {
                TripStatContent(data as TripStat?, activity as TripStatActivity, extra as SpeedUnit?, 1).Content()
            }
            else -> renderTripStats(data as TripStat?, activity as TripStatActivity, extra as SpeedUnit?)
        }
    }

    @Composable
    private fun statText(text: String, size: TextUnit) {
        Text(text, color = RadarBlack, fontSize = size, fontWeight = FontWeight.Normal, fontFamily = FontFamily.SansSerif, textAlign = TextAlign.Start)
    }

    @Composable
    private fun renderTripStats(sd: TripStat?, activity: TripStatActivity, distanceUnit: SpeedUnit?) {
        // With no trip data nothing is drawn.
        if (sd == null) {
            return
        }
        val scrollState = rememberScrollState()
        val padding = 16.dp
        val gap = 10.dp
        Column(
            Modifier.fillMaxSize().background(RadarWhite, RectangleShape).navigationBarsPadding().padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the scrolling part the height left over, which keeps the bottom
            // content and button fixed below it.
            Column(Modifier.fillMaxWidth().weight(1.0f).verticalScroll(scrollState)) {
                statText(stringResource(R.string.trip_stat_header), 26.sp)
                Spacer(Modifier.height(gap))
                // A full-width spacer one dp tall with a black background serves as a divider.
                Spacer(Modifier.height(1.dp).background(RadarBlack, RectangleShape).fillMaxWidth())
                Spacer(Modifier.height(26.dp))

                val format: Format = activity.dateFormat
                val startTime = sd.startTime
                statText(stringResource(R.string.trip_stat_start_time_template, format.format(startTime)), 18.sp)
                Spacer(Modifier.height(gap))

                val finishTime: Long = sd.finishTime
                // A finish time of 0 or less leaves the finish line out.
                if (finishTime > 0) {
                    statText(stringResource(R.string.trip_stat_finish_time_template, format.format(finishTime)), 18.sp)
                    Spacer(Modifier.height(gap))
                }

                // Split the elapsed milliseconds into days, hours, minutes and seconds
                val elapsed = (if (finishTime > 0) finishTime else System.currentTimeMillis()) - startTime
                val sixty = 60L
                val minuteMillis = sixty * 1000L
                val hourMillis = sixty * minuteMillis
                val dayMillis = 24 * hourMillis
                // Worked example: 90,061,000 ms gives 1 day (86,400,000 ms) with 3,661,000 ms
                // left, then 1 hour with 61,000 left, then 1 minute and 1 second, so the result is
                // "01:01:01" wrapped in the days template with 1.
                val days = elapsed / dayMillis
                val dayRemainder = elapsed % dayMillis
                val hours = dayRemainder / hourMillis
                val hourRemainder = dayRemainder % hourMillis
                val minutes = hourRemainder / minuteMillis
                val seconds = hourRemainder % minuteMillis / 1000L

                val timeArgs = arrayOf<Any>(hours, minutes, seconds)
                // copyOf with the same length copies the three values, and the spread passes them
                // as separate format arguments.
                var tripTime = String.format("%02d:%02d:%02d", *Arrays.copyOf(timeArgs, 3))

                // Days appear only when at least one full day has passed, and the shorter form is
                // used otherwise.
                if (days > 0) {
                    tripTime = stringResource(R.string.trip_time_value_template_with_days, days, tripTime)
                }
                statText(stringResource(R.string.trip_trip_time_template, tripTime), 18.sp)
                Spacer(Modifier.height(gap))

                // Throws NullPointerException when no distance unit was given, before the distance
                // line is drawn.
                distanceUnit!!
                statText(stringResource(R.string.trip_passed_distance_template, MapUtils.getDistanceWithUnits(sd.passedMeters, activity, true)), 18.sp)
                Spacer(Modifier.height(gap))

                statText(stringResource(R.string.trip_detected_hazards_template, sd.detectedCount), 18.sp)

                val startLocation = sd.startLocation
                val finishLocation = sd.finishLocation
                // %05f prints six decimal places with a minimum width of five, so 52.5 becomes
                // "lat: 52.500000".
                if (startLocation != null && finishLocation != null) {
                    Spacer(Modifier.height(padding))
                    val startCoordinates = String.format("lat: %05f, lon: %05f", *Arrays.copyOf(arrayOf<Any>(startLocation.lat, startLocation.lon), 2))
                    statText(stringResource(R.string.trip_start_location) + ": \n" + startCoordinates, 16.sp)
                    Spacer(Modifier.height(8.dp))
                    val finishCoordinates = String.format("lat: %05f, lon: %05f", *Arrays.copyOf(arrayOf<Any>(finishLocation.lat, finishLocation.lon), 2))
                    statText(stringResource(R.string.trip_finish_location) + ": \n" + finishCoordinates, 16.sp)
                }
            }

            // Drawn outside the scrolling column, so it stays visible whatever the scroll
            // position.
            activity.BottomContent()

            Spacer(Modifier.height(20.dp))

            // The button is full width, lifted 30 dp from the bottom and inset 32 dp on each side,
            // and a tap hands control back to the activity's onReturnBack.
            Button(
                onClick = { activity.onReturnBack() },
                modifier = Modifier.fillMaxWidth().padding(bottom = 30.dp).height(56.dp).padding(horizontal = 32.dp),
                shape = MaterialTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(backgroundColor = RadarStatButton)
            ) {
                ReturnBackTextLambda()
            }
        }
    }
}
