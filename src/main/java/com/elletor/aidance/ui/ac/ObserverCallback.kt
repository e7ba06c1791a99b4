package com.elletor.aidance.ui.ac

import androidx.lifecycle.Observer

/**
 * Adapts a plain function to a LiveData Observer.
 */
class ObserverCallback<T>(private val function: (T)->Unit):Observer<T> {

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    // Two wrappers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return other is ObserverCallback<*> && function == other.function
    }

    /**
     * Hash follows the wrapped function, consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

}
