/*
 * Renders the inside of a button as one composable picked by an integer kind. Kinds 0 and 1, and
 * any value not matched by another branch, show a bold uppercase label read from string resources.
 * Kind 2 shows an icon beside a label, and kind 3 shows a label styled from the theme's button
 * typography. The object is called like a function inside a composable scope, so resources and
 * theme are read each time it composes.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvofen.speedcam.compose.RadarPrimary
import java.util.Locale

class ButtonContentLambda(val kind: Int) {
    @Composable
    operator fun invoke() {
        // Each kind emits exactly one top-level composable. An unmatched kind falls through to the
        // else branch instead of failing, so kind 7 renders the uppercase return-back label.
        when (kind) {
            // Uppercasing with Locale.ROOT makes the result independent of the device locale, so a
            // Turkish locale cannot turn i into a dotted capital.
            0 -> Text(
                stringResource(com.talvofen.speedcam.R.string.manage_subscription).uppercase(Locale.ROOT),
                color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.textFamily
            )
            1 -> Text(
                stringResource(com.talvofen.speedcam.R.string.drawer_close).uppercase(Locale.ROOT),
                color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.textFamily
            )
            // Row holding an icon, a spacer and the label; the icon keeps its fixed resource id.
            2 -> Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // With a null content description, the icon gets no accessibility label of its
                // own, and the text beside it carries the meaning. ContentScale.Fit scales the
                // drawable into the 24 dp box without cropping.
                Image(painterResource(2131231001), null, Modifier.size(24.dp), contentScale = ContentScale.Fit)
                Spacer(Modifier.width(10.dp))
                // Font size and weight come from the theme's button style, with only the font
                // family replaced, instead of the fixed bold 15 sp used by kinds 0 and 1.
                Text(
                    stringResource(com.talvofen.speedcam.R.string.download_bt),
                    style = MaterialTheme.typography.button.copy(fontFamily = AppFonts.textFamily)
                )
            }
            // Unlike kinds 0, 1 and the default, this label keeps its resource casing.
            3 -> Text(
                stringResource(com.talvofen.speedcam.R.string.navigation_prompt_dialog_button_skip),
                style = MaterialTheme.typography.button.copy(fontFamily = AppFonts.textFamily)
            )
            // The default uses size 16, where kinds 0 and 1 use 15.
            else -> Text(
                stringResource(com.talvofen.speedcam.R.string.return_back).uppercase(Locale.ROOT),
                color = RadarPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.textFamily
            )
        }
    }
}
