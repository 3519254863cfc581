package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException

/** Hands the outcome of [deferred] to [completer] once it completes: its value, its cancellation or its failure. */
class CompleterHandler(
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val deferred: Deferred<Any?>
) : (Throwable?) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        when (cause) {
            null -> completer.set(deferred.getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
