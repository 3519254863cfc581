package com.alrera.kalostv.startup

import android.content.Context
import android.util.Log
import ads.AdRevenueCallback
import analytics2.CrashHandler
import app.dispatch.BundleHelper
import app.thread.WorkerThread
import app.util2.PerfLogger
import appcore.AppInstance
import appstartup.AppInitializer
import com.facebook.ads.AudienceNetworkAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.alrera.kalostv.pojo.UserManager
import io.reactivex.plugins.RxJavaPlugins
import reporting.AdLoadCallback

class CustomInitializer : AppInitializer<Unit> {

    override fun create(context: Context) {
        Log.d("SdkSample_init", "app create")
        // Set before any other startup work so Rx errors raised during startup reach this handler.
        RxJavaPlugins.setErrorHandler(AdRevenueCallback())
        WorkerThread().apply {
            factory = BundleHelper(5)
            start()
        }
        // 添加性能监控
        if (!PerfLogger.enabled) {
            PerfLogger.enabled = true
            Log.d("PerformanceMonitor", "开始性能监控")
        }
        AudienceNetworkAds.initialize(context)
        val crashHandler = CrashHandler.HandlerHolder.INSTANCE
        crashHandler.context = context
        // The previous handler is stored before being replaced, so it stays reachable from
        // crashHandler.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        val debugValue = false.toString()
        val controller = AdLoadCallback.getInstance().core.controller
        // An IllegalArgumentException is rethrown only in debuggable builds; otherwise it is
        // logged and startup continues.
        try {
            controller.metadata.customKeys.setValue("DEBUG", debugValue)
        } catch (e: IllegalArgumentException) {
            val appContext = controller.context
            // 2 is ApplicationInfo.FLAG_DEBUGGABLE: only debuggable builds rethrow
            if (appContext != null && (appContext.applicationInfo.flags and 2) != 0) {
                throw e
            }
            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
        }
        AdLoadCallback.getInstance().setUserId(UserManager.getUser().id.toString())
        // The return value is unused; only the call's side effect matters.
        FirebaseMessaging.getInstance()
        val appInstance = AppInstance.getInstance()
        appInstance.ensureActive()
        // Mode 0 is MODE_PRIVATE, and apply writes in the background without blocking startup.
        appInstance.context.getSharedPreferences("com.google.firebase.messaging", 0).edit()
            .putBoolean("export_to_big_query", true).apply()
        FirebaseAnalytics.getInstance(context).appInstanceId.addOnCompleteListener(BundleHelper(22))
    }

    /**
     * An empty list means no other initializer has to run first.
     */
    override fun dependencies(): MutableList<Class<out AppInitializer<*>?>> {
        return ArrayList<Class<out AppInitializer<*>?>>()
    }
}
