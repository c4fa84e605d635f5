/*
 * Holds a value computed on first access, using double-checked locking. A volatile read returns an
 * initialized value without locking, and only a caller that finds it still unset under the lock
 * runs the initializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import java.io.Serializable
import kotlin.UNINITIALIZED_VALUE

class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = UNINITIALIZED_VALUE
    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, nothing is stored and the initializer is kept, so
                    // the next access runs it again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropped after success so the lambda and anything it captures can be garbage
                    // collected.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (_value !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."
}
