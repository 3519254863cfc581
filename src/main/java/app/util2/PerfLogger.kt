/*
 * Reports a slow task by formatting a multi-line text report and passing it to Analytics2's ANR
 * log.
 */
package app.util2

import analytics2.Analytics2
import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicLong

object PerfLogger {

    var enabled: Boolean = false

    val sequence = AtomicLong(0)

    /**
     * trimIndent strips the shared leading indentation so each report line starts flush. The
     * activity field is always the fixed text "unknown".
     */
    fun logSlowTask(duration: Long, taskName: String, issueType: String) {
        // 构建详细日志
        val logMessage = """
            ========== 性能问题检测 ==========
            任务名称: $taskName
            执行时间: ${duration}ms
            问题类型: $issueType
            当前Activity: unknown
            时间戳: ${System.currentTimeMillis()}
            ===================================
        """.trimIndent()

        // 记录到SDK
        Analytics2.instance.logAnrLog(logMessage)
    }
    private val mainHandler = Handler(Looper.getMainLooper())
}
