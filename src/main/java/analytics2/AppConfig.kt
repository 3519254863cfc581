package analytics2

import app.util2.DisplayUtils
import app.util2.SpUtils2

object AppConfig {
    var isDebug: Boolean = false
    var defaultText = ""
    /**
     * Converted once when AppConfig is first accessed and never recomputed.
     */
    var dp4 = DisplayUtils.dipToPx(4.0f)
    var isFirstLaunch = true
    /** Night theme chosen (App.onCreate sets it from the "app_theme" preference). */
    @JvmField
    var isDarkMode: Boolean = false
    /** Where the next player opening came from ("banner", "push", "webToApp" ...), sent with its events. */
    @JvmField
    var playSource: String = ""
    /** Set when a web link (kalostv://kalostv_main) opened the player. */
    @JvmField
    var fromWebToApp: Boolean = false
    /** Set a second after the app comes to the foreground. */
    @JvmField
    var isMainActivityActive: Boolean = false
    var isAdLoaded: Boolean = false
    var isAdEnabled: Boolean = false
    var isPlaying: Boolean = false
    var pageSize = 0
    var pageLimit = 30
    var loadingCount = 0
    var retryCount = 0
    var maxAds: Int = 0
    var timeoutSeconds: Int = 0
    var adDelay: Int = 0
    var adCount: Int = 0
    var adPosition: Int = 0
    var refreshInterval: Int = 0
    var lastIndex = 0
    var lastPosition = 0
    var isSplashShown: Boolean = false
    var isVip: Boolean = false
    var enabled: Boolean = true
    var showSubtitle: Boolean = false
    var subtitleText: String? = null
    var title: String = ""
    var userName: String = ""
    var separator = "~"
    /**
     * Read from preferences once, at first access. Later preference changes show only if this
     * field is assigned.
     */
    var subtitleStyle: Int = SpUtils2.getInstance().preferences.getInt("subtitle_style", 0)

    /**
     * Whether events go to the AppLog tracker: on once the tracker has been initialised.
     */
    object TrackingEnabled {
        @JvmField
        var enabled = false

        @JvmStatic
        fun isEnabled(): Boolean = enabled
    }
}
