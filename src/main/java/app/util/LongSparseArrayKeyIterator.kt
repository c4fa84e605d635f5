/*
 * Iterates the keys of a LongSparseArray in index order, from index zero up to the array's current
 * size.
 */
package app.util

import android.util.LongSparseArray
import kotlin.collections.LongIterator

class LongSparseArrayKeyIterator(private val array: LongSparseArray<*>) : LongIterator() {

    private var index = 0

    override fun hasNext(): Boolean = index < array.size()

    override fun nextLong(): Long = array.keyAt(index++)
}
