/*
 * Suspends a coroutine until a Play services Task finishes. It returns the task's result, rethrows
 * the task's exception, or throws CancellationException if the task was cancelled. A finished task
 * is answered right away; otherwise an iILi1llLi_2 continuation is created and a
 * TaskCompleteListener resumes it.
 */
package app.tasks2

import IlllLii1ll.iILi1llLi_2
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun <T> Task<T>.await(): T? {

    // fast path
    if (isComplete) {
        // The exception is checked before the cancelled flag, in the same order
        // TaskCompleteListener uses.
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }

    // Suspend until the completion listener resumes the continuation
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val cont = iILi1llLi_2<T?>(1, uCont.intercepted())
        cont.IllI11iIli()
        // DirectExecutor runs the listener on whichever thread completes the task.
        addOnCompleteListener(DirectExecutor, TaskCompleteListener(cont))
        cont.IiL1iILi()
    }
}
