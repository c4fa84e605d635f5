@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import bi.t1_2
import bi.v_2
import gi.w_2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import lg.a_2

/**
 * Runs [block] with [receiver] and [completion] on the calling thread and returns its result,
 * or [COROUTINE_SUSPENDED] when it suspends or still waits for its children.
 */
fun runCoroutine(completion: w_2, receiver: w_2, block: (Any?, Any?) -> Any?): Any? {
    val result: Any? = try {
        // Blocks that are not BaseContinuationImpl go through a_2.c; others are called directly.
        if (block !is BaseContinuationImpl) {
            a_2.c(receiver, completion, block)
        } else {
            block(receiver, completion)
        }
    } catch (e: Throwable) {
        // A thrown exception becomes a v_2 result, so completion.P handles it like any outcome.
        v_2(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = completion.P(result)
    if (state === t1_2.b) return COROUTINE_SUSPENDED
    // A v_2 state from P is rethrown as its a.
    if (state is v_2) throw state.a
    return t1_2.a(state)
}
