/*
 * Bundles a target object with a type code into a Runnable; run casts target to the class that
 * code expects and makes one call on it. Codes 0 to 3 forward directly, and every other code
 * processes an EventTracker under CrashGuard, skipping it when already marked crashing.
 */
package runnables

import com.appsflyer.AFLogger
import com.google.firebase.perf.metrics.AppStartTrace
import com.ironsource.lifecycle.b
import guard.CrashGuard
import tracking.EventTracker

import kotlin.jvm.functions.Function1

/**
 * A target that does not match type throws ClassCastException only when run executes.
 */
class TypedRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when(type) {
            0 -> (target as PendingTask).execute()
            1 -> AFLogger.zenmeRel1L1(target as Function1<*, *>)
            2 -> AppStartTrace.iII1lliI1LL1(target as AppStartTrace)
            3 -> b.ILIilLLlIi1L(target as b)
            else -> {
                val tracker = target as EventTracker
                if (!CrashGuard.isCrashing(EventTracker::class.java)) {
                    try {
                        tracker.process()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(
                            e,
                            EventTracker::class.java
                        )
                    }
                }
            }
        }

    }
}
