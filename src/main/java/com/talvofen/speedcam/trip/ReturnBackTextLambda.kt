/*
 * Draws one Row-scoped text label showing the return_back string upper-cased, in RadarWhite
 * semibold 16sp sans-serif.
 */
package com.talvofen.speedcam.trip

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.talvofen.speedcam.R
import com.talvofen.speedcam.compose.RadarWhite
import java.util.Locale

@Composable
fun RowScope.ReturnBackTextLambda() {
    Text(
        text = stringResource(id = R.string.return_back).uppercase(Locale.ROOT),
        color = RadarWhite,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.SansSerif
    )
}
