package app.coroutine.start

import coroutineinternal.ScopeJob
import coroutinestate.FailedState
import coroutinestate.JobStates
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object CoroutineStarter {
    /**
     * Runs [block] in the current thread and completes this scope with its result,
     * or returns [COROUTINE_SUSPENDED] when the block or its children are still running.
     */
    @JvmStatic
    fun <T, R> ScopeJob<T>.startUndispatched(receiver: R, block: suspend R.() -> T): Any? {
        // A throw from the block becomes a failed state, so it completes the scope the same way as
        // a normal result.
        val result: Any? = try {
            block.startCoroutineUninterceptedOrReturn(receiver, this)
        } catch (e: Throwable) {
            FailedState(e, false)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = tryComplete(result)
        // The block has returned but children still run, so the scope completes later and the
        // caller must treat this as suspended.
        if (state === JobStates.WAITING_CHILDREN) return COROUTINE_SUSPENDED
        if (state is FailedState) throw state.cause
        return JobStates.unboxState(state)
    }
}
