package ad.strategy

/**
 * 广告请求配置
 */
data class AdRequest(
    val type: Int,
    val unitId: String,
    val page: String,
)
