/*
 * Adapts a Kotlin lambda to a LiveData Observer by passing each value to it. equals and hashCode
 * use the wrapped function, so wrappers of the same function count as one observer.
 */
package app.video.player

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ForYouFragmentObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    @Override
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    @Override
    override fun equals(other: Any?): Boolean {
        // This matches any Observer that also implements FunctionAdapter, not only this class.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    @Override
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
