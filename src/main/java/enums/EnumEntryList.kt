/*
 * Read-only list over an enum's entries array that uses each constant's ordinal as its index, so
 * contains and indexOf need no scan.
 */
package enums

import java.io.Serializable
import kotlin.collections.AbstractList
import kotlin.enums.EnumEntries

class EnumEntryList<T : Enum<T>>(val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override fun contains(element: T): Boolean {
        return entries.getOrNull(element.ordinal) === element
    }

    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * The lookup only checks the slot at the ordinal, so there is at most one matching index.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
