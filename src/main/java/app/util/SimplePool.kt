/*
 * A fixed-capacity pool that stores instances in an array used as a stack. release pushes an
 * instance onto the end, and acquire pops the most recently released one, or returns null when the
 * pool is empty.
 */
package app.util

import androidx.core.util.Pools.Pool

open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

    init {
        require(maxPoolSize > 0) {
            "The max pool size must be > 0"
        }
    }

    private val pool: Array<Any?> = arrayOfNulls(maxPoolSize)
    private var size: Int = 0

    override fun acquire(): T? {
        return if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex]

            @Suppress("UNCHECKED_CAST")
            val typedInstance = instance as T
            pool[lastPooledIndex] = null
            size--
            typedInstance
        } else {
            null
        }
    }

    override fun release(instance: T): Boolean {
        // Compares by identity over the filled slots only, so releasing the same instance twice
        // throws.
        if (instance in pool) {
            throw IllegalStateException("Already in the pool!")
        }

        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }

        // A full pool rejects the instance, and the caller keeps it.
        return false
    }

    private operator fun Array<Any?>.contains(element: Any): Boolean {
        var result = false

        for (i: Int in 0 until size) {
            if (pool[i] === element) {
                result = true
                break
            }
        }

        return result
    }
}
