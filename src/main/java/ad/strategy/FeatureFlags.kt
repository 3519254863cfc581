package ad.strategy

/**
 * Remote feature switches read by the player and banner layout code. Each stays off until the
 * feature config turns it on.
 */
object FeatureFlags {
    object AdLoadCallback {
        @JvmField
        var enabled = false

        @JvmStatic
        fun isEnabled(): Boolean = enabled

        @JvmStatic
        fun isAdReady(): Boolean = enabled
    }
}
