/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each onChanged value to it. Equality
 * and hash code come from the wrapped function, so two wrappers around the same function count as
 * the same observer.
 */
package com.alrera.kalostv.ui.topup

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver<T>(val function: Function1<T, Unit>): Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && (other is FunctionAdapter) && (function == other.getFunctionDelegate())
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
