/*
 * Value holder whose equality and hash depend on both the icon URL and the legacy severity, so
 * instances with the same pair match as set members and map keys.
 */
package com.google.android.libraries.navigation.internal.eu

import com.google.android.libraries.navigation.internal.roadlabels.LegacyIconSeverity
import com.google.android.libraries.navigation.internal.wr.IconUrl

/**
 * Icon URL and severity of a legacy icon.
 */
class LegacyIconInfo(
    val iconUrl: IconUrl,
    val severity: LegacyIconSeverity
) : IconInfo() {
    override fun toString(): String {
        return "LegacyIconInfo(iconUrl=${iconUrl}, severity=${severity})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another LegacyIconInfo can be equal; a NewIconInfo with the same URL never is.
        if (other !is LegacyIconInfo) return false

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
