/*
 * Emits a loading state tagged with the request code, then the repository's result of changing the
 * password with the held request.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2
import zalberen.com.zalberen.network.request.password.ChangePasswordRequest

/**
 * Because the class is a suspend function type, an instance can be called or passed directly as a
 * block.
 */
class ChangePasswordLoader(
  private val requestCode: Int,
  private val request: ChangePasswordRequest
) : suspend (LiveDataScope<Result2<*>>) -> Unit
{
  override suspend fun invoke(emitter: LiveDataScope<Result2<*>>)
  {
    // call api
    emitter.emit(Result2.Loading<Nothing>(requestCode))

    val response = ApiRepository2.changePassword(requestCode, request)
    emitter.emit(response)
  }
}
