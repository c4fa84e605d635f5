/*
 * Function object that returns the iterator of the sequence it receives.
 */
package app.sequence

import kotlin.sequences.Sequence

object SequenceIteratorRef : Function1<Sequence<Any?>, Iterator<Any?>> {
    override fun invoke(sequence: Sequence<Any?>): Iterator<Any?> {
        return sequence.iterator()
    }
}
