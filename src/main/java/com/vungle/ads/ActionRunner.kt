/*
 * Runnable whose integer kind chooses one of five actions, each built from two untyped values that
 * run casts to the types that action needs. Three branches forward the casts to static handlers.
 * The other two wrap their work in ExceptionGuard checks: one sends a single app event, and the
 * other restarts an IndexManager's repeating timer. A kind above 3 always takes the timer branch,
 * and a value of the wrong type throws ClassCastException.
 */
package com.vungle.ads

import android.util.Log
import appevents.AppEventsCore
import appevents.AppEventsSink
import com.facebook.appevents.ILLllIiili_2
import com.vungle.ads.internal.util.ImageLoader
import crashguard.ExceptionGuard
import eventbatch.EventBatchHandler
import indexing.IndexManager
import indexing.IndexManager.IndexingTask
import java.util.Timer

/** Runs one of several captured actions, chosen by [kind]. */
class ActionRunner(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val payload = second
        val target = first

        when (kind) {
            0 -> {
                val ad = target as NativeAd
                val error = payload as VungleError
                `NativeAd$adPlayCallback$1`.ILLllIiili(ad, error)
            }
            1 -> {
                val url = target as String
                // Generic types are erased at runtime, so a callback with the wrong parameter
                // types passes this cast and fails only when ImageLoader invokes it.
                val callback = payload as Function2<Any?, Any?, Unit>
                ImageLoader.iII1lliI1LL1(url, callback)
            }
            2 -> {
                val applicationId = target as String
                val event = payload as ILLllIiili_2
                // Both the caller and the sink are skipped once they have been disabled by the guard.
                if (!ExceptionGuard.isDisabled(AppEventsCore::class.java)) {
                    try {
                        // The sink takes a list, so the one event is wrapped in a single-element
                        // list.
                        val events = listOf(event)
                        if (!ExceptionGuard.isDisabled(AppEventsSink::class.java)) {
                            try {
                                AppEventsSink.sendEvents(
                                    AppEventsSink.EventName.CUSTOM_APP_EVENTS,
                                    applicationId,
                                    events
                                )
                            } catch (throwable: Throwable) {
                                // Failures inside sendEvents are reported under AppEventsSink's
                                // class, while anything thrown outside the inner try is reported
                                // under AppEventsCore by the outer catch.
                                ExceptionGuard.handleThrowable(throwable, AppEventsSink::class.java)
                            }
                        }
                    } catch (throwable: Throwable) {
                        ExceptionGuard.handleThrowable(throwable, AppEventsCore::class.java)
                    }
                }
            }
            3 -> {
                val handler = payload as EventBatchHandler
                // Unchecked, because of erasure: only the List type itself is checked here.
                val events = target as List<Nothing>
                EventBatchHandler.processBatch(handler, events)
            }
            else -> {
                val indexManager = target as IndexManager
                val indexingTask = payload as IndexingTask
                if (!ExceptionGuard.isDisabled(IndexManager::class.java)) {
                    try {
                        try {
                            // The previous timer is cancelled before being replaced, so at most
                            // one timer started by this branch keeps running per manager, and the
                            // old lastResult is cleared.
                            indexManager.timer?.cancel()
                            indexManager.lastResult = null
                            val timer = Timer().apply {
                                // Delay 0 runs the task at once, and the 1000 ms fixed-rate period
                                // catches up on late runs. A TimerTask can be scheduled only once,
                                // so passing the same task again throws IllegalStateException,
                                // which is logged below.
                                scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            }
                            indexManager.timer = timer
                        } catch (exception: java.lang.Exception) {
                            // Logged and not rethrown; when scheduling fails, the timer field is
                            // not updated.
                            Log.e(IndexManager.TAG, "Error scheduling indexing job", exception)
                        }
                    } catch (throwable: Throwable) {
                        // Errors that are not Exceptions get past the inner catch and reach the
                        // guard here.
                        ExceptionGuard.handleThrowable(throwable, IndexManager::class.java)
                    }
                }
            }
        }
    }
}
