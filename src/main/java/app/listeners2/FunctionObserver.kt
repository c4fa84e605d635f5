/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality and hash follow the wrapped lambda,
 * so two wrappers of the same function compare equal.
 */
package app.listeners2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val callback: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Only objects that are both an Observer and a FunctionAdapter can match.
        return if (other is Observer<*> && other is FunctionAdapter) callback == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun onChanged(value: T) {
        callback.invoke(value)
    }
}
