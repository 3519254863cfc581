/*
 * Resumes a continuation with a result, sending HomeFragment continuations through their
 * dispatcher or the current thread's loop. When the dispatcher needs dispatch, the state and mode
 * are stored on the continuation and it is handed off. Otherwise the continuation is either queued
 * on the loop, or resumed in place inside a use-count bracket. That bracket checks job
 * cancellation, swaps context elements around delegate.resumeWith, then drains queued unconfined
 * work.
 */
package coroutines.dispatch

import continuation.Continuation2
import coroutinecore.ExceptionalCompletion
import coroutinecore.LoopHolder
import coroutinecore.UndispatchedHelper
import coroutinecore.WorkHandle
import java.util.concurrent.CancellationException
import runtime.ResultBox
import runtime.ResultFactory

object DispatchedResumer {
    @JvmStatic
    fun resumeCancellableDefault(continuation: Continuation2<*>, result: Any) {
        // Forwards unchanged to resumeCancellable.
        resumeCancellable(continuation, result)
    }

    @JvmStatic
    fun resumeCancellable(continuation: Continuation2<*>, result: Any) {
        if (continuation is HomeFragment<*>) {
            val exception = ResultBox.exceptionOf(result)
            // A failure result becomes an ExceptionalCompletion wrapping its exception; a success
            // result is kept as is.
            val state: Any = if (exception == null) {
                result
            } else {
                ExceptionalCompletion(exception, false)
            }
            val dispatcher = continuation.dispatcher
            val delegate = continuation.delegate
            if (dispatcher.isDispatchNeeded(delegate.context)) {
                // State and mode are stored before the hand-off so whichever code later runs the
                // continuation reads them.
                continuation.pendingState = state
                continuation.resumeMode = 1
                val context = delegate.context
                continuation.dispatcher.dispatch(context, continuation)
                return
            }
            val eventLoop = LoopHolder.current()
            // Already inside an unconfined loop: queue the resumption instead of nesting it
            if (eventLoop.useCount >= 4294967296L) {
                continuation.pendingState = state
                continuation.resumeMode = 1
                eventLoop.enqueueUnconfined(continuation)
            } else {
                // Paired with decrementUseCount in the finally block, so the count is restored
                // even if resuming throws.
                eventLoop.incrementUseCount(true)
                try {
                    val job = delegate.context[WorkHandle.Key.INSTANCE]
                    // An inactive job fails the continuation with the job's CancellationException
                    // instead of delivering result.
                    if (job != null && !job.isActive) {
                        val cause: CancellationException = job.toCancellationException()
                        continuation.cancelCompletedResult(state, cause)
                        continuation.resumeWith(ResultFactory.failure(cause))
                    } else {
                        val countOrElement = continuation.countOrElement
                        val context = delegate.context
                        // The old value feeds restore in the finally; NO_ELEMENTS means no
                        // completion is updated.
                        val oldValue = ContextElements.update(context, countOrElement)
                        val undispatched = if (oldValue !== ContextElements.NO_ELEMENTS) {
                            UndispatchedHelper.updateCompletion(delegate, context, oldValue)
                        } else {
                            null
                        }
                        try {
                            delegate.resumeWith(result)
                        } finally {
                            if (undispatched == null || undispatched.clearContext()) {
                                ContextElements.restore(context, oldValue)
                            }
                        }
                    }
                    // Drains queued unconfined continuations, including any enqueued during this
                    // resume, before the count drops.
                    while (eventLoop.processNextUnconfined()) {
                    }
                } catch (e: Throwable) {
                    // Failures from the resume or the drain go to handleFatalException instead of
                    // propagating.
                    continuation.handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(true)
                }
            }
            return
        }
        // Other continuations resume directly, with no dispatch or cancellation check.
        continuation.resumeWith(result)
    }

    @JvmField
    val undefinedState = AdFacebookNativeBinding("UNDEFINED")
    @JvmField
    val reusableClaimedState = AdFacebookNativeBinding("REUSABLE_CLAIMED")
}
