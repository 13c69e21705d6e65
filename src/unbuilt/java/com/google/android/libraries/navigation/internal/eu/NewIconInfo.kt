/*
 * Value holder whose equality and hash depend on both the icon URL and the severity, so instances
 * with the same pair match as set members and map keys.
 */
package com.google.android.libraries.navigation.internal.eu

import com.google.android.libraries.navigation.internal.roadlabels.IconSeverity
import com.google.android.libraries.navigation.internal.wr.IconUrl

/**
 * Icon URL and severity of a new icon.
 */
class NewIconInfo(
    val iconUrl: IconUrl,
    val severity: IconSeverity
) : IconInfo() {

    override fun toString(): String {
        return "NewIconInfo(iconUrl=${iconUrl}, severity=${severity})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another NewIconInfo can be equal; a LegacyIconInfo with the same URL never is.
        if (other !is NewIconInfo) return false

        if (iconUrl != other.iconUrl) return false
        return severity == other.severity
    }

    override fun hashCode(): Int {
        var result = iconUrl.hashCode()
        // Multiplying by 31 before adding makes the field order matter in the combined hash.
        result = 31 * result + severity.hashCode()
        return result
    }


}
