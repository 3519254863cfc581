/*
 * Produces the stack trace text and a short hash of it for a crash report, reading the message and
 * exception held by the report builder. collect picks the work by field. The trace is an optional
 * message line followed by the printed throwable. The hash walks the throwable and its cause
 * chain, joins class and method names, and hex-encodes the string's hashCode.
 */
package com.td.crash.collector

import android.content.Context
import android.text.TextUtils
import com.td.crash.ReportField
import com.td.crash.builder.CrashReportBuilder
import com.td.crash.config.CoreConfiguration
import com.td.crash.data.CrashReportData
import java.io.PrintWriter
import java.io.StringWriter

/**
 * @Description: 获取异常栈收集器
 */
class StackTraceCollector : ReportFieldCollector(
    ReportField.STACK_TRACE,
    ReportField.STACK_TRACE_HASH
) {

    override fun collect(
        reportField: ReportField,
        context: Context,
        config: CoreConfiguration,
        reportBuilder: CrashReportBuilder,
        target: CrashReportData
    ) {
        when (reportField) {
            ReportField.STACK_TRACE -> {
                target.put(reportField, formatStackTrace(reportBuilder.message, reportBuilder.exception))
            }

            ReportField.STACK_TRACE_HASH -> {
                target.put(reportField, computeStackHash(reportBuilder.exception))
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }


    /**
     * Returns an empty string when the message is null or empty and the throwable is null. The
     * return happens inside use, so the writer is still closed afterwards.
     */
    private fun formatStackTrace(message: String?, throwable: Throwable?): String {
        val stringWriter = StringWriter()
        PrintWriter(stringWriter).use { printWriter ->
            if (message != null && !TextUtils.isEmpty(message)) {
                printWriter.println(message)
            }
            throwable?.printStackTrace(printWriter)
            return stringWriter.toString()
        }
    }


    /**
     * Line numbers and messages are left out, so crashes that differ only in line numbers or
     * message text get the same hash. A null throwable gives the hash of the empty string, "0".
     */
    private fun computeStackHash(throwable: Throwable?): String {
        val result = StringBuilder()
        var tmpThrowable = throwable
        while (tmpThrowable != null) {
            tmpThrowable.stackTrace.forEach {
                result.append(it.className)
                result.append(it.methodName)
            }
            // Each cause's frames are appended after the frames of the throwable that wraps it, so
            // the order of the chain affects the hash.
            tmpThrowable = tmpThrowable.cause
        }
        // The String hashCode is shown in hexadecimal, so 255 becomes "ff", and a negative value
        // gives eight hex digits.
        return Integer.toHexString(result.toString().hashCode())
    }
}
