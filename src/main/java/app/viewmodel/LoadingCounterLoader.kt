/*
 * Emits a loading state tagged with the request code, then the repository's result of deleting the
 * photo with the stored id.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ProfileRepository
import app.network.Result2

class LoadingCounterLoader(
  private val photoId: String,
  private val requestCode: Int
)
{
  suspend fun load(emitter: LiveDataScope<Result2<*>>)
  {
    // call api
    emitter.emit(Result2.Loading<Nothing>(requestCode))

    val response = ProfileRepository.deletePhoto(photoId, requestCode)
    emitter.emit(response)
  }
}
