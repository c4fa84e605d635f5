package app.sequence

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.sequences.SequenceScope

/**
 * Builds an iterator that yields the values produced by the passed builder [block].
 */
@SinceKotlin("1.3")
public fun <T> buildSequence(@BuilderInference block: suspend SequenceScope<T>.() -> Unit): SequenceBuilderIterator<T> {
    return SequenceBuilderIterator<T>().apply {
        // The iterator acts as both the block's receiver and its completion continuation.
        this.nextStep = block.createCoroutineUnintercepted(this, this)
    }
}
