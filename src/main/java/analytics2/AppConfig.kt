package analytics2

import util.DisplayUtils
import app.util2.SpUtils2

object AppConfig {
    var isDebug: Boolean = false
    var defaultText = ""
    /**
     * Converted once when AppConfig is first accessed and never recomputed.
     */
    val dp4 = DisplayUtils.dipToPx(4.0f)
    var isFirstLaunch = true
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
    var subtitleStyle: Int = SpUtils2.instance.preferences.getInt("subtitle_style", 0)
}
