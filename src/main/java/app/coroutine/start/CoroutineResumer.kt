/*
 * Starts a suspend block with a receiver by creating its coroutine, routing it through the
 * interceptor of completion's context and resuming it with Unit, so the first step is dispatched
 * rather than run directly.
 */
package app.coroutine.start

import coroutineinternal.resumeDispatched
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

object CoroutineResumer {
    @JvmStatic
    fun <R, T> (suspend R.() -> T).runAndResume(receiver: R, completion: Continuation<T>) {
        try {
            createCoroutineUnintercepted(receiver, completion).intercepted().resumeDispatched(Result.success(Unit))
        } catch (e: Throwable) {
            // Report the failure to the caller before rethrowing
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }
}
