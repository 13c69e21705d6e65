/*
 * Defines the app's colour constants, a Material colour palette and a shape set. RadarAndroidTheme
 * applies the palette and shapes through MaterialTheme to whatever content it wraps.
 */
package com.talvofen.speedcam.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val RadarPrimary = Color(0xFF0080FF)
val RadarSecondary = Color(0xFF0076F5)
val RadarBlack = Color(0xFF333333)
/**
 * The top byte of each colour value is alpha, so this colour and RadarDivider are translucent
 * forms of RadarBlack.
 */
val RadarBlack30 = Color(0x4D333333)
val RadarWhite = Color.White
val RadarRed = Color(0xFFFF0000)
val RadarDivider = Color(0x0C333333)
val RadarStatButton = Color(0xFF59AC4F)

/**
 * Built with darkColors but given a white background and surface. Any Material colour not set here
 * keeps its darkColors default.
 */
private val DarkColorPalette = darkColors(
    primary = RadarPrimary,
    secondary = RadarSecondary,
    background = RadarWhite,
    surface = RadarWhite,
    onPrimary = RadarWhite,
    onBackground = RadarBlack,
    onSurface = RadarBlack,
    onError = RadarRed
)


/**
 * Small and medium components get 4 dp corners, and large components get 16 dp.
 */
val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(16.dp)
)


@Composable
fun RadarAndroidTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    // Both branches return DarkColorPalette, so darkTheme does not change the colours passed to
    // MaterialTheme.
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        DarkColorPalette
    }

    MaterialTheme(
        colors = colors,
        shapes = Shapes,
        content = content
    )
}
