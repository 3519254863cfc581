/*
 * Holds nullable session settings: enabling, sampling rate, restart timeout and cache timing.
 */
package app.session

data class SessionConfigs(
    val sessionEnabled: Boolean?,
    val sessionSamplingRate: Double?,
    val sessionRestartTimeout: Int?,
    val cacheDuration: Int?,
    val cacheUpdatedTime: Long?
)
