package app.util

import analytics.PagePathTracker

/** Fills the name and page fields of an event's parameter map before EventReporter.report sends it. */
object EventParams {
    /** Puts eventName under nameKey and the page name of pageClass under pageKey. */
    @JvmStatic
    fun putEventInfo(
        params: MutableMap<String, Any?>,
        nameKey: String,
        eventName: String,
        pageClass: Class<*>,
        pageKey: String
    ) {
        params[nameKey] = eventName
        params[pageKey] = PagePathTracker.pageNameOf(pageClass)
    }
}
