package ad.strategy

/**
 * 广告类型
 */
enum class AdKind {
    /**
     * 激励广告
     */
    REWARD,

    /**
     * 开屏广告
     */
    OPEN,

    /**
     * banner广告
     */
    BANNER
}
