package app.listeners2

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Bridges LiveData value delivery to the given (Any?) -> Unit.
 * Through [FunctionAdapter], two adapters are equal when they wrap the same function.
 */
internal class ObserverAdapter2<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * This is equal only to another Observer that is also a FunctionAdapter wrapping an equal
     * function. hashCode uses the same function, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
