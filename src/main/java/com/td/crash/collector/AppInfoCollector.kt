/*
 * Fills three crash report fields: the report ID, the app name and the package name. The class
 * passes those fields to the ReportFieldCollector constructor, and collect writes one value into
 * the target data for each field it is asked for.
 */
package com.td.crash.collector

import android.content.Context
import com.td.common.utils.AppUtils
import com.td.crash.ReportField
import com.td.crash.builder.CrashReportBuilder
import com.td.crash.config.CoreConfiguration
import com.td.crash.data.CrashReportData
import java.util.UUID

class AppInfoCollector : ReportFieldCollector(
   //报告ID
    ReportField.REPORT_ID,
    //应用名字
    ReportField.APP_NAME,
    //应用包名
    ReportField.PACKAGE_NAME
) {

    override fun collect(
        reportField: ReportField,
        context: Context,
        config: CoreConfiguration,
        reportBuilder: CrashReportBuilder,
        target: CrashReportData
    ) {
        when (reportField) {
            ReportField.REPORT_ID -> {
                // A new random UUID is made on every call, so collecting REPORT_ID twice for one
                // report gives two different IDs.
                target.put(reportField, UUID.randomUUID().toString())
            }
            ReportField.APP_NAME->{
                target.put(reportField, AppUtils.getAppName(context));
            }
            ReportField.PACKAGE_NAME->{
                target.put(reportField, AppUtils.getPackageName(context));
            }
            else -> {
                // Any field other than the three passed to the superclass is rejected with an
                // exception that has no message.
                throw IllegalArgumentException()
            }
        }
    }
}
