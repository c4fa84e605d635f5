/*
 * Gives Compose a composition-local map type backed by the persistent hash trie, so it behaves as
 * a PersistentHashMap while also satisfying PersistentCompositionLocalMap.
 */
package app.compose

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.State
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementation.immutableMap.PersistentHashMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementation.immutableMap.TrieNode

internal class PersistentMap(node: TrieNode<CompositionLocal<Any?>, State<Any?>>,
                             size: Int) : PersistentHashMap<CompositionLocal<Any?>, State<Any?>>(node, size), PersistentCompositionLocalMap {

    companion object {
        /**
         * The shared empty trie node is untyped, so it must be cast to fit these key and value
         * types.
         */
        @Suppress("UNCHECKED_CAST")
        val EMPTY = PersistentMap(TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, State<Any?>>, 0)
    }

}
