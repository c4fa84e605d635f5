/*
 * A chat response callback that accepts and discards every response.
 */
package reports.ui

import ai.haptik.android.wrapper.sdk.model.Response

object ResponseIgnoreCallback : Function1<Response, Unit> {
    override fun invoke(response: Response) {}
}
