/*
 * Wraps a one-argument function as a LiveData Observer, passing each changed value straight to it,
 * and takes its equality and hash code from the wrapped function object.
 */
package com.alrera.kalostv.lite.home

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun equals(other: Any?): Boolean {
        // Another wrapper counts as equal only if it is both an Observer and a FunctionAdapter
        // whose delegate equals this one's, so two wrappers around the same function match.
        return if (other == null || other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else this.functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
