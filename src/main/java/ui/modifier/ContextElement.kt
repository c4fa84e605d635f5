/*
 * A coroutine context element whose implementations all share one key, so a context holds at most
 * one of them.
 */
package ui.modifier

import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineContext.Element] whose key is [ContextKey.Instance].
 */
interface ContextElement : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = ContextKey.Instance

    class ContextKey : CoroutineContext.Key<ContextElement> {
        companion object {
            @JvmField
            val Instance = ContextKey()
        }
    }
}
