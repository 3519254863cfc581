/*
 * Collects ANR report files from the crash directory, parses each one, keeps those that report
 * themselves valid, sorts them newest first, and posts up to five as a JSON array under
 * "anr_reports". Everything after the guard check runs inside a catch-all that logs any throwable
 * to CrashGuard.
 */
package app.analytics.anr

import com.facebook.internal.ILLLL1I11_2
import crashreport.CrashFileUploader
import crashreport.CrashReportData2
import filefilter.ReportFileFilter
import guard.CrashGuard
import org.json.JSONArray
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sends pending ANR reports: loads the report files, keeps the valid ones
 * ordered by [ReportTimeComparator], and sends at most five of them.
 */
object AnrReporter {

    @JvmField
    val sending = AtomicBoolean(false)

    @JvmStatic
    fun sendReports() {
        // When CrashGuard has blocked this class, nothing is read, sent or logged.
        if (CrashGuard.isBlocked(AnrReporter::class.java)) return
        try {
            if (ILLLL1I11_2.ii1LLL1ll1()) return

            val dir = CrashFileUploader.crashDir()
            // A null directory becomes an empty array, so the run continues and still sends an
            // empty payload.
            val files = dir?.listFiles(ReportFileFilter(2)) ?: emptyArray<File>()
            val reports = files.mapTo(ArrayList(files.size)) { file ->
                CrashReportData2.Loader.parse(file)
            }
            val validPaths = ArrayList<CrashReportData2>()
            for (report in reports) {
                if (report.isValid()) {
                    validPaths.add(report)
                }
            }
            validPaths.sortWith(ReportTimeComparator(0))

            val payload = JSONArray()
            // With 8 valid reports, cap is 5 and indices 0 to 4, the newest five, are added; with
            // 3, all three are added.
            val cap = minOf(validPaths.size, 5)
            repeat(cap) { i -> payload.put(validPaths[i]) }

            CrashFileUploader.sendJson(
                "anr_reports",
                payload,
                AnrUploadCallback(validPaths, 0),
            )
        } catch (t: Throwable) {
            CrashGuard.logThrowable(t, AnrReporter::class.java)
        }
    }
}
