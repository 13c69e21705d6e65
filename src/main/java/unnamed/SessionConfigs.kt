/*
 * Holds session and cache settings, and any of them may be null.
 */
package unnamed

data class SessionConfigs(
    val sessionEnabled: Boolean?,
    val sessionSamplingRate: Double?,
    val sessionRestartTimeout: Int?,
    val cacheDuration: Int?,
    val cacheUpdatedTime: Long?
)
