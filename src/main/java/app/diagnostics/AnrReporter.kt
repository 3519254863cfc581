/*
 * Builds a multi-line text report for an AnrException. It posts a lookup of the top activity's
 * class name to the main looper and polls for the answer for up to about 500 ms. It then formats
 * the exception's stack, or the main thread's stack when that is empty, and adds the pending event
 * parameters, the page path and the message.
 */
package app.diagnostics

import analytics.EventSession
import analytics.PagePathTracker
import android.os.Handler
import android.os.Looper
import app.anr.AnrException
import app.web.layout.ActivityUtils
import java.util.concurrent.atomic.AtomicReference

object AnrReporter {

    @JvmStatic
    fun buildAnrMessage(throwable: AnrException): String {
        // 从主线程获取当前 Activity，最多等待500ms
        val activityName: String = runCatching {

            val result = AtomicReference("unknown")
            Handler(Looper.getMainLooper()).post {
                result.set(
                    ActivityUtils.findTopActivity()?.javaClass?.name ?: "unknown"
                )
            }
            var waited = 0L
            // Polls every 50 ms for at most ten sleeps. A null top activity also gives "unknown",
            // so that case waits the full 500 ms, and so does a blocked main thread that never
            // runs the posted block.
            while (waited < 500L && result.get() == "unknown") {
                Thread.sleep(50)
                waited += 50
            }
            result.get()
        }.getOrElse { "unknown" }

        val stackText = if (!throwable.stackTrace.isNullOrEmpty()) {
            throwable.stackTrace.joinToString("\n") { elem ->
                "at ${elem.className}.${elem.methodName}(${elem.fileName}:${elem.lineNumber})"
            }
        } else {
            // 异常自身没有堆栈时，改用主线程堆栈
            Looper.getMainLooper().thread.stackTrace.joinToString("\n") { elem ->
                "at ${elem.className}.${elem.methodName}(${elem.fileName}:${elem.lineNumber})"
            }
        }
        val params =  EventSession.pendingParams
        val curPath =  PagePathTracker.pageStack.joinToString("/")
        val message = throwable.message
        val msg = """
            ========== ANR Detected 测试一下==========
            Stack:
            $stackText
            tracker: $params
            curPath: $curPath
            message: $message
            activity: $activityName
            ===================================
        """.trimIndent()
        return msg
    }
}
