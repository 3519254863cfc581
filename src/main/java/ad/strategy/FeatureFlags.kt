package ad.strategy

/**
 * Remote feature switches read by the player and banner layout code. Each stays off until the
 * feature config turns it on.
 */
object FeatureFlags {
    /**
     * Overrides the main tabs' layout direction when set (true right-to-left, false left-to-right);
     * null follows the locale.
     */
    @JvmField
    var loginEvent: Boolean? = null

    object AdLoadCallback {
        @JvmField
        var enabled = false

        @JvmStatic
        fun isEnabled(): Boolean = enabled

        @JvmStatic
        fun isAdReady(): Boolean = enabled
    }
}
