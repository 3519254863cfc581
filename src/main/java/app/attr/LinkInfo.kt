package app.attr

/**
 * Link 信息数据结构
 */
data class LinkInfo(
    val linkId: String? = null,
    val videoId: String? = null,
    val episodesId: String? = null
)
