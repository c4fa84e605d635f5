/*
 * Wraps a one-argument function as a LiveData Observer that forwards each value to it, with
 * equality and hash taken from the wrapped function rather than the wrapper.
 */
package zalberen.com.zalberen.ui.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserver(private val action: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = action

    override fun onChanged(value: Any?) {
        action.invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) action == other.getFunctionDelegate() else false

    override fun hashCode(): Int = action.hashCode()
}
