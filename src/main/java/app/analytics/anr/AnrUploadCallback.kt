package app.analytics.anr

import com.facebook.GraphRequest
import crashreport.CrashFileUploader
import crashreport.CrashReportData2
import graphapi.ApiResponse
import guard.CrashGuard
import org.json.JSONException

/**
 * On a response without error whose JSON reports "success", passes every
 * report in [validReports] to [CrashFileUploader.uploadReport], including
 * those that were not part of the sent payload.
 */
class AnrUploadCallback(
    val validReports: List<CrashReportData2>,
    val mode: Int,
) : GraphRequest.iII1lliI1LL1_2 {

    /**
     * Both branches apply the same success test. Only mode 0 checks CrashGuard and routes any
     * other throwable through it.
     */
    override fun zenmeRel1L1(response: ApiResponse) {
        when (mode) {
            0 -> {
                if (CrashGuard.isBlocked(AnrReporter::class.java)) return
                try {
                    try {
                        // A response error leaves every report untouched.
                        if (response.error != null) return
                        // A missing JSON object or a false flag returns early; getBoolean also
                        // throws when the value is not a boolean.
                        if (response.jsonObject?.getBoolean("success") != true) return
                        for (report in validReports) {
                            CrashFileUploader.uploadReport(report.reportId)
                        }
                    } catch (e: JSONException) {
                        // a response without a "success" flag is ignored
                    }
                } catch (t: Throwable) {
                    CrashGuard.logThrowable(t, AnrReporter::class.java)
                }
            }
            else -> {
                try {
                    if (response.error != null) return
                    if (response.jsonObject?.getBoolean("success") != true) return
                    for (report in validReports) {
                        CrashFileUploader.uploadReport(report.reportId)
                    }
                } catch (e: JSONException) {
                    // a response without a "success" flag is ignored
                }
            }
        }
    }
}
