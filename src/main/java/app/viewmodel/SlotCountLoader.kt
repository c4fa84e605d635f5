/*
 * Emits a loading state tagged with the request code, then the result of asking whether a password
 * change is allowed.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2

class SlotCountLoader(private val requestCode: Int)
{
  suspend fun load(emitter: LiveDataScope<Result2<*>>)
  {
    // call api
    emitter.emit(Result2.Loading<Nothing>(requestCode))

    val response = ApiRepository2.changePasswordAllowed(requestCode)
    emitter.emit(response)
  }
}
