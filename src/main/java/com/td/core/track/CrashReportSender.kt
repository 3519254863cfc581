/*
 * Sends each crash report from the crash library as a JSON POST. The target is the crash URL from
 * the init strategy, or a built-in endpoint when none is set. The nested factory builds the sender
 * from a context and configuration.
 */
package com.td.core.track

import android.content.Context
import com.td.core.http.HttpHelper
import com.td.core.setting.SettingManager
import com.td.crash.config.CoreConfiguration
import com.td.crash.data.CrashReportData
import com.td.crash.sender.ReportSender
import com.td.crash.sender.ReportSenderFactory

class CrashReportSender(private val context: Context, private val config: CoreConfiguration) :
    ReportSender {


    override fun send(context: Context, errorContent: CrashReportData) {
        super.send(context, errorContent)
        val bean = SettingManager.getInitStrategy()
       // The fixed endpoint is used when there is no init strategy or its crashUrl is null.
       val  crashUrl=bean?.crashUrl?:"https://crash-server.sdk-vendor.example/sdk/crash/report"

        HttpHelper.postJsonSync(crashUrl, errorContent.toMap(), context)

    }

    class CrashReportSenderFactory : ReportSenderFactory {

        override fun create(context: Context, config: CoreConfiguration): ReportSender {
            return CrashReportSender(context, config)
        }
    }

}
