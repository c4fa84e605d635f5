package app.listeners2

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Bridges LiveData value delivery to the given (Any?) -> Unit.
 * Through [FunctionAdapter], two adapters are equal when they wrap the same function.
 */
internal class ObserverAdapter2(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * This is equal only to another Observer that is also a FunctionAdapter wrapping an equal
     * function. hashCode uses the same function, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == (other as FunctionAdapter).functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
