package app.attr

/**
 * 查找结果状态枚举
 */
enum class LookupResult {
    /**
     * 查找到参数
     */
    FOUND,
    /**
     * 未找到参数
     */
    NOT_FOUND,
    /**
     * 查找发生错误
     */
    ERROR
}
