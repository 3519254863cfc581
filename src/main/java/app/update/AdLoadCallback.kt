package app.update

/**
 * Process-wide ad SDK flags. Each init flag is set once the App has started that SDK, and is what
 * the rewarded-ad managers report as their set-up state.
 */
object AdLoadCallback {
    @JvmField
    var applovinInitialized = false

    @JvmField
    var mobileAdsInitialized = false

    @JvmField
    var languageSet = false

    /** Set when the app itself covers the screen with a full-screen ad, so the return is no hot start. */
    @JvmField
    var openAdSuppressed = false

    @JvmStatic
    fun preload() {
        openAdSuppressed = true
    }
}
