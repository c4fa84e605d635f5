package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ProfileRepository
import app.network.Result2

class LoadingCounterLoader(
  private val label: String,
  private val count: Int
)
{
  suspend fun load(emitter: LiveDataScope<Result2<*>>)
  {
    // call api
    emitter.emit(Result2.Loading<Nothing>(count))

    val response = ProfileRepository.deletePhoto(label, count)
    emitter.emit(response)
  }
}
