/*
 * Adapts a one-argument Kotlin function into a LiveData Observer that passes each changed value
 * straight to that function.
 */
package com.alrera.kalostv.lite.video

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> =
        function

    override fun equals(other: Any?): Boolean {
        // Two adapters wrapping the same function compare equal, so lookups of an observer by
        // equality find either one.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
