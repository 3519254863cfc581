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
    @JvmField
    var isFirstLaunch = true
    /** Night theme chosen (App.onCreate sets it from the "app_theme" preference). */
    @JvmField
    var isDarkMode: Boolean = false
    /** Where the next player opening came from ("banner", "push", "webToApp" ...), sent with its events. */
    @JvmField
    var playSource: String = ""
    /** Names the lite home uses for the cover sizes: the 3-column cover height, the 2-column cover width and height. */
    var ARG_AD_DURATION: Int
        get() = refreshInterval
        set(value) {
            refreshInterval = value
        }
    var ARG_DELAY_TIME: Int
        get() = retryCount
        set(value) {
            retryCount = value
        }
    var ARG_SKIP_TIME: Int
        get() = adCount
        set(value) {
            adCount = value
        }

    /** Other name of playSource (the page a play started from). */
    var pageSource: String
        get() = playSource
        set(value) {
            playSource = value
        }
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
    @JvmField
    var retryCount = 0
    var maxAds: Int = 0
    var timeoutSeconds: Int = 0
    @JvmField
    var adDelay: Int = 0
    @JvmField
    var adCount: Int = 0
    @JvmField
    var adPosition: Int = 0
    @JvmField
    var refreshInterval: Int = 0
    @JvmField
    var lastIndex = 0
    var lastPosition = 0
    @JvmField
    var isSplashShown: Boolean = false
    @JvmField
    var isVip: Boolean = false
    var enabled: Boolean = true
    var showSubtitle: Boolean = false
    /** Whether the lite player confirms an ad unlock with a toast. */
    var showUnlockToast: Boolean = true
    var subtitleText: String? = null
    var title: String = ""
    @JvmField
    var userName: String = ""
    var separator = "~"
    /**
     * Read from preferences once, at first access. Later preference changes show only if this
     * field is assigned.
     */
    var subtitleStyle: Int = SpUtils2.getInstance().preferences.getInt("subtitle_style", 0)

    /** 1 when the player's episode list shows the VIP banner. */
    @JvmField
    var isPlayDetail: Int = 0

    /** Other name of playSource. */
    var source: String
        get() = playSource
        set(value) { playSource = value }

    /** Other name of subtitleStyle (0: subtitle view, 1: subtitle track of the media item). */
    var subtitleMode: Int
        get() = subtitleStyle
        set(value) { subtitleStyle = value }

    /** Other names of isDarkMode and its opposite. */
    var isDarkTheme: Boolean
        get() = isDarkMode
        set(value) { isDarkMode = value }
    val isNightMode: Boolean get() = isDarkMode
    val isLightTheme: Boolean get() = !isDarkMode
    val isLightMode: Boolean get() = !isDarkMode
    val lightMode: Boolean get() = !isDarkMode

    /** Other names of the window height (adDelay) and the cutout top inset (lastIndex). */
    var screenHeight: Int
        get() = adDelay
        set(value) { adDelay = value }
    var cutoutTop: Int
        get() = lastIndex
        set(value) { lastIndex = value }

    /** Dialogs (BaseDialogFragment) draw a half-black dim layer behind their content. */
    @JvmField
    var isDimBackground: Boolean = true

    /** Banner ads are off while showSubtitle (the banner switch of the ad config) is off. */
    val adsOff: Boolean get() = !showSubtitle
    /** The banner's close icon is white except on light screens. */
    val closeIconWhite: Boolean get() = isDarkMode

    /** The three-column cover size (HomeFragment sets adPosition and refreshInterval from the screen width). */
    val coverWidth: Int get() = adPosition
    val coverHeight: Int get() = refreshInterval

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
