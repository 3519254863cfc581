package analytics

/** The top-up screen's event calls, each one event through [EventLogger]. */
object Analytics {
    @JvmStatic
    fun trackEvent(pageClass: Class<*>, eventName: String, params: Map<String, Any?>) =
        EventLogger.logEvent(eventName, pageClass, params)

    @JvmStatic
    fun logScreenEvent(pageClass: Class<*>, eventName: String, params: Map<String, Any?>) = trackEvent(pageClass, eventName, params)

    @JvmStatic
    fun logEvent(eventName: String, pageClass: Class<*>, params: Map<String, Any?>, currentPage: String?, targetPage: String?) =
        trackNavigate(eventName, pageClass, params, currentPage, targetPage)

    @JvmStatic
    fun trackPageEvent(pageName: String, eventName: String, params: Map<String, Any?>) =
        EventLogger.logEvent(eventName, null, params, pageName)

    @JvmStatic
    fun trackRetentionEvent(eventName: String, params: Map<String, Any?>) =
        EventLogger.logEvent(eventName, null, params)

    @JvmStatic
    fun trackNavigate(eventName: String, pageClass: Class<*>, params: Map<String, Any?>, currentPage: String?, targetPage: String?) =
        EventLogger.logEvent(eventName, pageClass, params, currentPage, targetPage)

    @JvmStatic
    fun trackPayClick(pageClass: Class<*>, params: Map<String, Any?>) = EventLogger.logPurchaseClick(pageClass, params)

    @JvmStatic
    fun trackPurchaseStart(pageClass: Class<*>, params: Map<String, Any?>) =
        EventLogger.logEvent("purchase_start", pageClass, params)

    @JvmStatic
    fun trackFirstRetentionClick(pageClass: Class<*>, params: Map<String, Any?>) =
        EventLogger.logEvent("first_retention", pageClass, params)
}
