package launchstat

import app.util2.SubscriptionCache

/** Counts the starts of the main screen that came from outside (a push, a link, a routed target). */
object LaunchTracker {
    @JvmStatic
    var externalLaunches = 0
        private set

    @JvmStatic
    fun onExternalLaunch() {
        externalLaunches++
        SubscriptionCache.logDebug("launch", "external launch $externalLaunches")
    }
}
