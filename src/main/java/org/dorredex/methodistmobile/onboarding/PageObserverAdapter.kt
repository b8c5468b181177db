package org.dorredex.methodistmobile.onboarding

import androidx.lifecycle.Observer

/**
 * An Observer that forwards onChanged to the provided unary function and equals another adapter wrapping that function.
 */
class PageObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
    /**
     * Two adapters are equal only when they wrap the same function object, consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other !is Observer<*> -> false
            other !is PageObserverAdapter<*> -> false
            else -> (function == other.function)
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
