/*
 * Response callback that ignores every Response it receives.
 */
package app.listeners2

import ai.haptik.android.wrapper.sdk.model.Response

object IgnoreResponseAction : (Response) -> Unit {
    override fun invoke(it: Response) {

    }
}
