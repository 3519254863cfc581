/*
 * Performs one of five deferred actions: delivering a locale to an observer, updating a
 * constraint-tracking worker under its lock, resolving an ignite service version into an
 * AuthResult and notifying on the main thread, cancelling a billing future that runs too long, or
 * passing a bundle to an unminimize listener. Each branch casts first and second to the types it
 * expects, so a kind paired with values of the wrong types throws ClassCastException.
 */
package app.dispatch4

import app.player.PlayerState
import app.auth.AuthResult
import app.version.VersionParser
import app.ignite.AuthRequest2
import app.ignite.ResultNotifier
import app.logging.AppLogger
import app.minimize.MinimizeState
import app.thread.MainHandler
import android.os.Bundle
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.digitalturbine.ignite.authenticator.events.ILIilLLlIi1L_2
import com.digitalturbine.ignite.authenticator.events.iII1lliI1LL1_2
import com.google.android.gms.internal.play_billing.zzb
import java.util.concurrent.Future
import org.json.JSONObject

// Runs one of several small tasks, chosen by kind.
class DispatchTask(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    // Takes the two values in reverse order.
    constructor(kind: Int, second: Any?, first: Any?, reversed: Boolean) : this(kind, first, second)

    override fun run() {
        when (kind) {
            0 -> {
                (first as ObserverCallback).deliver(second as AppLocale, Unit)
            }
            1 -> {
                val constraintTrackingWorker = second as ConstraintTrackingWorker
                // The flag check and the call that follows happen under the same lock, so no other
                // block synchronized on that lock can change the flag between them.
                synchronized(constraintTrackingWorker.IILlLlLI) {
                    if (constraintTrackingWorker.IIL1LlILI) {
                        val result = ListenableWorker.iiL1lLIil1L1_2.iII1lliI1LL1_2()
                        constraintTrackingWorker.iILi1llLi.iILiL1iiLL(result)
                    } else {
                        constraintTrackingWorker.iILi1llLi.IIL1LlILI(first as PlayerState?)
                    }
                }
            }
            2 -> {
                val request = second as AuthRequest2
                // Falls back to an empty result when the version can't be read.
                val result: AuthResult = if (request.isSupported()) {
                    try {
                        val json = JSONObject(request.igniteService.version())
                        VersionParser.parse(json)
                    } catch (e2: Exception) {
                        iII1lliI1LL1_2.zenmeRel1L1(
                            ILIilLLlIi1L_2.ONE_DT_GENERAL_ERROR,
                            e2
                        )
                        AppLogger.log(
                            "%s: resolveIgniteServiceVersion : unable to resolve version : %s","IgniteAuthenticationComponent",
                            *arrayOf<Any>(e2.toString())
                        )
                        AuthResult(
                            false,
                            ""
                        )
                    }
                } else {
                    AuthResult(false, "")
                }
                // The result is stored before the notifier is posted, so the notifier, which runs
                // later on the main thread, reads the result set here.
                request.authResult = result

                MainHandler.handler.post(first as ResultNotifier)
            }
            3 -> {
                val future: Future<*> = first as Future<*>
                // Only a future that is neither done nor cancelled is cancelled with interruption
                // and followed by the fallback runnable. For a finished future nothing runs, and a
                // null second skips the fallback.
                if (!future.isDone) {
                    if (!future.isCancelled) {
                        future.cancel(true)
                        zzb.zzk("BillingClient", "Async task is taking too long, cancel it!")
                        val r: Runnable? = second as Runnable?
                        if (r != null) {
                            r.run()
                        }
                    }
                }
            }
            else -> {
                // The bundle may be null and is passed on unchanged.
                val state = second as MinimizeState
                state.listener.onUnminimized(first as Bundle?)
            }
        }
    }
}
