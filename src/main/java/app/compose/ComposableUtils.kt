package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.RecomposeScopeImpl
import kotlin.jvm.internal.Lambda

internal object ComposableUtils {
    /**
     * Shift count is bits%10*3+1, e.g. bits=12 gives 7, so shiftBy=1 becomes 128. A negative bits
     * gives a negative remainder, and shl uses only the count's low five bits.
     */
    fun shiftBits(shiftBy : Int, bits : Int) = (shiftBy shl (bits%10*3+1))

    fun rememberComposableLambda(c:Composer, i:Int, block: Lambda<*>):ComposableLambdaImpl {
        // The group key is rotated so it differs from the enclosing function's key
        c.startReplaceableGroup(i.rotateLeft(1))
        // Composer.Empty means first composition: a new wrapper is created and stored. Later
        // passes reuse that instance, so its identity stays stable.
        @Suppress("NAME_SHADOWING") val wrapper = c.rememberedValue()
        val result = if (wrapper == Composer.Empty) {
            ComposableLambdaImpl(i, block, true).also { c.updateRememberedValue(it) }
        } else {
            wrapper as ComposableLambdaImpl
            // A new block is swapped into the same wrapper. If an old block existed and the
            // wrapper is tracked, every recorded scope is invalidated so its readers recompose,
            // then the records are dropped.
            if (wrapper.block != block) {
                val oldBlock = wrapper.block
                wrapper.block = block
                if (oldBlock != null && wrapper.tracked) {
                    val scope = wrapper.scope
                    if (scope != null) {
                        scope.invalidate()
                        wrapper.scope = null
                    }
                    val scopes = wrapper.scopes
                    if (scopes != null) {
                        var idx = 0
                        val size = scopes.size
                        while (idx < size) {

                            val scopeItem = scopes[idx]
                            scopeItem.invalidate()
                            idx++
                        }
                        scopes.clear()
                    }
                }
            }
            wrapper
        }
        // Must pair with the start above; the single exit keeps them balanced.
        c.endReplaceableGroup()
        return result
    }

    /**
     * False when value is non-null and either argument is not a RecomposeScopeImpl, e.g. a
     * non-null value with a null value1, or when two valid, distinct scopes have different anchors.
     */
    fun areEquivalent(value: RecomposeScope?, value1: RecomposeScope?): Boolean {
        when {
            value == null -> {
                return true
            }
            value is RecomposeScopeImpl && value1 is RecomposeScopeImpl -> {
                if (!value.valid || value == value1) {
                    return true
                }
                // Any other pair of scope implementations is equivalent only when they share an anchor
                return value.anchor == value1.anchor
            }
            else -> {
                return false
            }
        }
    }
}
