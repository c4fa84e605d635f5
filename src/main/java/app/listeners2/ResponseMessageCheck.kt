/*
 * Singleton response callback; it reads the message property and returns Unit.
 */
package app.listeners2

import ai.haptik.android.wrapper.sdk.model.Response

internal object ResponseMessageCheck : (Response) -> Unit {

  override fun invoke(response: Response) {
    response.message
  }
}
