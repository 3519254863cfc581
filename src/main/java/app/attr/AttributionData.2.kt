package app.attr

/**
 * Only status is required; every other field stays null until the lookup path that fills it runs.
 */
data class AttributionData(
    var status: LookupResult,
    var mediaSource: String? = null,
    var adId: String? = null,
    var error: String? = null,
    var method: String? = null,
    var deepLinkValue: String? = null,
    var campaignName: String? = null,
    var linkId: String? = null,
    var episodeId: String? = null,
    var deepLinkResult: LinkInfo? = null,
    var shareCode: String? = null,
    var rawLink: String? = null,
    var pendingError: String? = null,
    var attributes: Map<String, Any?>? = null,
    var isFirstLaunch: Boolean? = null,
    var videoId: String? = null,
    var language: String? = null
)
