/*
 * Maps a sequence to its iterator by calling iterator() on it.
 */
package app.sequence

import kotlin.sequences.Sequence

object SequenceToIterator : Function1<Sequence<Any?>, Iterator<Any?>> {
    override fun invoke(sequence: Sequence<Any?>): Iterator<Any?> {
        return sequence.iterator()
    }
}
