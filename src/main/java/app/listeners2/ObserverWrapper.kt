/*
 * Adapts a Kotlin function to a LiveData Observer whose equality and hash come from the wrapped
 * function. Any two wrappers around the same callback therefore count as the same observer, for
 * example when one is passed to removeObserver.
 */
package app.listeners2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Every kind behaves the same; the kind is only stored
class ObserverWrapper<T>(private val kind: Int, private val callback: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        callback(value)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
