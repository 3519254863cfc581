package com.alrera.kalostv.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.util.LinkedList

/**
 * The app's live activities, most recent first, and whether the app is in the background.
 * AppUtils.init registers it with the application.
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    @JvmField
    val activityCache = LinkedList<Activity>()

    @JvmField
    var isBackground = true

    private var startedCount = 0

    fun getActivityList(): List<Activity> = activityCache

    /** The process's android.app.ActivityThread, or null. */
    @JvmStatic
    fun getActivityThread(): Any? {
        return try {
            Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null)
        } catch (e: Exception) {
            null
        }
    }

    private fun moveToTop(activity: Activity) {
        activityCache.remove(activity)
        activityCache.addFirst(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        moveToTop(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        isBackground = false
    }

    override fun onActivityResumed(activity: Activity) {
        moveToTop(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount <= 0) {
            startedCount = 0
            isBackground = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityCache.remove(activity)
    }
}
