/*
 * Counts load failures per key; reachedFailLimit is true from the second failure on.
 */
package ad.strategy

import java.util.concurrent.ConcurrentHashMap

/**
 * 按 key 记录加载失败次数，失败达到两次即视为需要切换平台
 */
class FailurePolicy {
    val failCounts = ConcurrentHashMap<String, Int>()
    fun reachedFailLimit(key: String): Boolean = (failCounts[key] ?: 0) >= 2
}
