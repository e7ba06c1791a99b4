/*
 * Wraps a Kotlin function as a LiveData Observer. Equality and hash go by the wrapped function, so
 * two wrappers of the same lambda count as one observer, which matters for lookups such as
 * removal.
 */
package com.elletor.aidance.ui.ac

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class CommonPlayerActObserver<T>(
    private val function: Function1<T, Unit>
): Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter
                && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
