/*
 * Runs the version check with code 1200 and emits its result as the only value, with no Loading
 * value before it.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2

internal class DelayedEmitCoroutine : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val result = ApiRepository2.verifyVersion(1200)
        scope.emit(result)
    }

}
