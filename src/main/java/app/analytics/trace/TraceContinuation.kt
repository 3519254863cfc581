/*
 * Holds two untyped values, first and second, and reads them in one of three ways depending on the
 * method called, casting each time, so a wrong pairing fails with ClassCastException. As a task
 * continuation, then records the task's outcome under "last_fetch_status" and passes the task on.
 * As an InstanceFactory, create wraps a registration's factory in a named system trace section.
 * initializeAnalytics starts Core work, guarded by Core.started, only when a settings flag and
 * Provider both report enabled.
 */
package app.analytics.trace

import android.os.Trace
import com.facebook.internal.IllI11iIli_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ILIilLLlIi1L_2
import com.google.firebase.remoteconfig.internal.ILLllIiili_2
import crashguard.BaseLogger
import registry.InstanceContainer
import registry.InstanceFactory
import registry.Registration
import remoteconfig.FirebaseRemoteConfigFetchThrottledException
import sdk.Executor
import sdk.Provider
import sdkcore.Core
import java.util.Date

class TraceContinuation (
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Continuation<Any?, Any?>, InstanceFactory {
    /**
     * Expects first to be an ILLllIiili_2 and second a Date; second must be non-null when the task
     * succeeds, since its time is written then.
     */
    override fun then(task: Task<Any?>): Any? {
        val fetchHandler: ILLllIiili_2 = first as ILLllIiili_2
        val fetchTime: Date? = second as Date?
        if (task.isSuccessful()) {
            val metadataClient: ILIilLLlIi1L_2 = fetchHandler.iiIlIIIlII1L
            // Each status write holds the lock iII1lliI1LL1, so writes from concurrent
            // continuations sharing the same iiIlIIIlII1L do not interleave.
            synchronized (metadataClient.iII1lliI1LL1) {
                metadataClient.zenmeRel1L1.edit().putInt(
                    "last_fetch_status",
                    -1
                ).putLong(
                    "last_fetch_time_in_millis",
                    fetchTime!!.time
                ).apply()
            }
        } else {
            val exception: Exception? = task.exception
            // A failed task without an exception records nothing.
            if (exception == null) {
                return task
            }
            // Throttled fetches are stored as status 2 and any other exception as 1, while success
            // stores -1 together with the fetch time.
            if (exception is FirebaseRemoteConfigFetchThrottledException) {
                val metadataClient: ILIilLLlIi1L_2 = fetchHandler.iiIlIIIlII1L
                synchronized (metadataClient.iII1lliI1LL1) {
                    metadataClient.zenmeRel1L1.edit().putInt("last_fetch_status", 2).apply()
                }
            } else {
                val metadataClient: ILIilLLlIi1L_2 = fetchHandler.iiIlIIIlII1L
                synchronized (metadataClient.iII1lliI1LL1) {
                    metadataClient.zenmeRel1L1.edit().putInt("last_fetch_status", 1).apply()
                }
            }
        }
        return task
    }

    override fun create(container: InstanceContainer): Any? {
        val sectionName: String? = first as String?
        val registration: Registration = second as Registration
        try {
            // Calling endSection in finally keeps begin and end balanced even when the factory
            // throws.
            Trace.beginSection(sectionName)
            return registration.factory.create(container)
        } finally {
            Trace.endSection()
        }
    }

    fun initializeAnalytics() {
        val appId: String? = second as String?
        if (!BaseLogger.isDisabled(Core::class.java)) {
            try {
                // A null appId throws here and is reported against Core by the outer catch.
                checkNotNull(appId)
                val settings: IllI11iIli_2? = first as IllI11iIli_2?
                val settingsEnabled: Boolean =
                    if (settings != null) settings.IILlLlLI else false
                var providerEnabled = false
                if (!BaseLogger.isDisabled(Provider::class.java)) {
                    // A Provider failure is reported and leaves providerEnabled false, so Core is
                    // not started.
                    try {
                        Provider.initialize()
                        providerEnabled = Provider.status.isEnabled()
                    } catch (t: Throwable) {
                        BaseLogger.report(t, Provider::class.java)
                    }
                }
                if (settingsEnabled && providerEnabled) {
                    if (BaseLogger.isDisabled(Core)) {
                        return
                    }
                    try {
                        // Start only once per process
                        if (!Core.started) {
                            Core.started = true
                            Executor
                                .getExecutor()
                                .execute(
                                    com.vungle.ads.internal.presenter.zenmeRel1L1_2(appId, 8)
                                )
                        }
                    } catch (t2: Throwable) {
                        BaseLogger.report(t2, Core)
                    }
                }
            } catch (t3: Throwable) {
                BaseLogger.report(t3, Core::class.java)
            }
        }
    }
}
