package ad.config

/**
 * Ad switches that decide whether the player's pages show the subscription bar: with the splash
 * ad off and a for-you-from-episode ad id set, the bar shows to non-VIP users too.
 */
object AdConfig {
    @JvmField
    var show_splash_ad: Boolean = true

    @JvmField
    var id_for_you_from_episode: Int = 0
}
