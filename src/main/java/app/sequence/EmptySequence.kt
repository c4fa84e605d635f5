/*
 * Sequence with no elements; drop and take return this same object, because cutting an empty
 * sequence leaves it empty.
 */
package app.sequence

import kotlin.collections.EmptyIterator
import kotlin.sequences.DropTakeSequence
import kotlin.sequences.Sequence

/** An empty sequence. */
internal object EmptySequence : Sequence<Nothing>, DropTakeSequence<Nothing> {
    override fun iterator(): Iterator<Nothing> = EmptyIterator
    override fun drop(n: Int) = this
    override fun take(n: Int) = this
}
