/*
 * Pairs each supported network with a string id and a fully qualified adapter class name, and
 * looks entries up by that id.
 */
package io.bravovia.networks

import androidx.annotation.Keep

@Keep
enum class Network(val id: String, val className: String) {
    /**
     * The id differs from the constant's name, so a lookup must pass "nucleon", not "BEINTOO".
     */
    BEINTOO(
        "nucleon",
        "io.bravovia.adapters.NucleonAdapter"
    ),
    HUQ(
        "huq",
        "io.bravovia.adapters.HuqAdapter"
    ),
    METRICELL(
        "metricell",
        "io.bravovia.adapters.MetricellAdapter"
    ),
    NETPERFORM(
        "netperform",
        "io.bravovia.adapters.NetPerformAdapter"
    ),
    OPENSIGNAL(
        "opensignal",
        "io.bravovia.adapters.OpenSignalAdapter"
    ),
    SENSE360(
        "sense360",
        "io.bravovia.adapters.Sense360Adapter"
    ),
    TERAGENCE(
        "teragence",
        "io.bravovia.adapters.TeragenceAdapter"
    ),
    TUTELA(
        "tutela",
        "io.bravovia.adapters.TutelaAdapter"
    ),
    UMLAUT(
        "umlaut",
        "io.bravovia.adapters.UmlautAdapter"
    );

    companion object {
        /** Returns the network with the given id, or null if none matches. */
        @JvmStatic
        operator fun get(id: String): Network? {
            // Scans in declaration order and returns the first exact, case-sensitive id match, so
            // get("HUQ") returns null while get("huq") returns HUQ.
            values().forEach { if (it.id == id) return it }
            return null
        }
    }
}
