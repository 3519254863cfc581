package ad.strategy

/**
 * 加载状态
 */
enum class AdLoadState { Default, Loading, Success, Failed }
