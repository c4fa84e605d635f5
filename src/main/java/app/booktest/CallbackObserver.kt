/*
 * Wraps a callback that takes a nullable value as a LiveData Observer. Its equality and hash
 * follow the wrapped function, so two wrappers of one callback compare equal.
 */
package app.booktest

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver<T>(private val callback: (T?) -> Unit) : Observer<T?>, FunctionAdapter {

    /**
     * Any Observer that is also a FunctionAdapter with the same delegate counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun onChanged(value: T?) {
        callback(value)
    }
}
