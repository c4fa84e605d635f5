package app.listeners2

import ai.haptik.android.wrapper.sdk.model.Response

/**
 * A stateless singleton, so one instance serves every caller needing a no-op callback.
 */
object IgnoreResponseCallback : (Response) -> Unit {
    override fun invoke(response: Response) {
        // The response is ignored
    }
}
