/*
 * Keeps the application Context in a process-wide singleton and counts started activities, so
 * callers can tell whether any activity is visible. init must run before context is read.
 * TDContextProvider calls it during startup, and any later call returns without effect.
 */
package com.td.core.context

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import java.util.concurrent.atomic.AtomicInteger

@SuppressLint("StaticFieldLeak")
object TDContext {

    /**
     * Set once by init and never cleared. It holds the application context, so no activity is kept
     * alive through it.
     */
    private var appContext: Context? = null

    /**
     * The count rises in onActivityStarted and falls in onActivityStopped. For example, starting a
     * second activity takes it from 1 to 2, and stopping the first brings it back to 1.
     */
    private val startedActivities = AtomicInteger(0)
    /**
     * Returns the live counter itself rather than a snapshot of its value.
     */
    fun getStartedActivityCount() = startedActivities

    /**
     * Throws NullPointerException until init has stored a context.
     */
    @get:JvmName("requireContext") val context: Context
        get() = appContext ?: throw NullPointerException("TDContext is null, please check if TDContextProvider is exist in AndroidManifest!!")
    /** The form the ad classes call (TDContext.getContext()); the property's JVM getter is renamed so both exist. */
    fun getContext(): Context = context

    val isInForeground: Boolean
        get() = startedActivities.get() != 0

    fun init(context: Context) {
        // Without this guard, a second call would register the callbacks again and every start
        // would be counted twice.
        if (appContext != null) return

        appContext = context.applicationContext
        // Throws ClassCastException if the application context is not an Application.
        val application: Application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // no-op
        }

        override fun onActivityStarted(activity: Activity) {
            startedActivities.getAndIncrement()
        }

        override fun onActivityResumed(activity: Activity) {
            // no-op
        }

        override fun onActivityPaused(activity: Activity) {
            // no-op
        }

        override fun onActivityStopped(activity: Activity) {
            startedActivities.getAndDecrement()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // no-op
        }

        override fun onActivityDestroyed(activity: Activity) {
            // no-op
        }
    }
}
