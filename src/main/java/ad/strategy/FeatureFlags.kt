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

    /** Marks the start of a third-party login attempt on the lite profile screen; no switch hangs on it yet. */
    @JvmStatic
    fun test1() {
    }

    /** The player's VIP tip bar: the same switch that shortens the banner layout for it. */
    @JvmStatic
    fun isVipTipEnabled(): Boolean = AdLoadCallback.enabled

    object AdLoadCallback {
        @JvmField
        var enabled = false

        @JvmStatic
        fun isEnabled(): Boolean = enabled

        @JvmStatic
        fun isAdReady(): Boolean = enabled
    }
}
