/*
 * Wraps a function as a LiveData observer. Equality and hash both come from the wrapped function,
 * so two wrappers around the same function compare equal when observers are matched.
 */
package app.listeners2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver3(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(data: Any?) = function(data)
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    override fun hashCode(): Int = function.hashCode()
}
