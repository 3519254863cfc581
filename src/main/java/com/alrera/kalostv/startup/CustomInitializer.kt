/*
 * Runs once at app start as an androidx.startup initializer with no dependencies, installing
 * global error handling before any SDK setup. It sets an RxJava error handler, an ANR watchdog
 * throttled to one report per 10 s and performance logging. It then initializes Audience Network
 * and a crash handler chained in front of the previous default handler. After that it sets
 * Crashlytics keys and the user id, touches FirebaseMessaging and enables BigQuery export. It also
 * caches the analytics app instance id asynchronously.
 */
package com.alrera.kalostv.startup

import android.content.Context
import android.util.Log
import analytics2.CrashHandler
import analytics2.Analytics2
import app.util2.SpUtils2
import app.util2.Throttle
import com.github.anrwatchdog.ANRWatchDog
import app.util2.PerfLogger
import androidx.startup.Initializer
import com.facebook.ads.AudienceNetworkAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.alrera.kalostv.pojo.UserManager
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CustomInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Log.d("SdkSample_init", "app create")
        // RxJava 3 crashes the app on undeliverable errors when no handler is set; this handler
        // only logs them.
        RxJavaPlugins.setErrorHandler { e -> Log.e("RxJavaPlugins", "undeliverable error", e) }
        // ANR watchdog: an ANR is reported at most once per 10 s and never rethrown.
        ANRWatchDog().setANRListener { error ->
            try {
                if (!Throttle.throttleCheck(10000, "Anr_dog")) {
                    Analytics2.instance.logAnrLog(Log.getStackTraceString(error))
                }
            } catch (e: Exception) {
                // When preparing or sending the stack trace fails, a short message with the
                // exception text is sent instead of the trace.
                Analytics2.instance.logAnrLog("ANR upload failed: ${e.message}")
            }
        }.start()
        // 添加性能监控
        if (!PerfLogger.enabled) {
            PerfLogger.enabled = true
            Log.d("PerformanceMonitor", "开始性能监控")
        }
        AudienceNetworkAds.initialize(context)
        val crashHandler = CrashHandler.HandlerHolder.instance
        crashHandler.context = context
        // The previous default handler is captured before the replacement, so it isn't lost once
        // crashHandler becomes the process-wide default.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        // debugValue is always the string "false".
        val debugValue = false.toString()
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("DEBUG", debugValue)
        } catch (e: IllegalArgumentException) {
            // 2 is ApplicationInfo.FLAG_DEBUGGABLE: only debuggable builds rethrow
            if ((context.applicationInfo.flags and 2) != 0) {
                throw e
            }
            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
        }
        FirebaseCrashlytics.getInstance().setUserId(UserManager.getUser().id.toString())
        // Only obtains the messaging instance; the return value is discarded.
        FirebaseMessaging.getInstance()
        // apply writes in the background without blocking startup.
        context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit()
            .putBoolean("export_to_big_query", true).apply()
        // A failed task leaves the stored id unchanged; a null result stores "".
        FirebaseAnalytics.getInstance(context).appInstanceId.addOnCompleteListener { task ->
            if (task.isSuccessful) SpUtils2.getInstance().putString("app_instance_id", task.result ?: "")
        }
    }

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return ArrayList<Class<out Initializer<*>>>()
    }
}
