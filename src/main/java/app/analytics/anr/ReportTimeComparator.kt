/*
 * Compares two reports by timestamp, newer first. Mode 0 wraps the comparison in a CrashGuard
 * check and a catch-all; any other mode runs the same comparison unguarded.
 */
package app.analytics.anr

import crashreport.CrashReportData2
import guard.CrashGuard

/** Orders reports by descending timestamp; reports without a timestamp come first. */
class ReportTimeComparator(
    val mode: Int,
) : Comparator<Any> {

    override fun compare(left: Any, right: Any): Int {
        // The casts come before the mode check, so an argument that is not a report throws in
        // every mode.
        val leftReport = left as CrashReportData2
        val rightReport = right as CrashReportData2
        // In mode 0, a blocked guard or any thrown error makes the pair compare equal (0).
        return if (mode == 0) {
            if (CrashGuard.isBlocked(AnrReporter::class.java)) {
                0
            } else {
                try {
                    val lt = leftReport.timestamp

                    if (lt == null) {
                        -1
                    } else {
                        val rt = rightReport.timestamp

                        // The operands are reversed to give descending order: lt=100 and rt=200
                        // return a positive value, which places the older left report after the
                        // right one.
                        if (rt == null) 1 else rt.compareTo(lt)
                    }
                } catch (t: Throwable) {
                    CrashGuard.logThrowable(t, AnrReporter::class.java)
                    0
                }
            }
        } else {
            val lt = leftReport.timestamp

            if (lt == null) {
                -1
            } else {
                val rt = rightReport.timestamp

                if (rt == null) 1 else rt.compareTo(lt)
            }
        }
    }
}
