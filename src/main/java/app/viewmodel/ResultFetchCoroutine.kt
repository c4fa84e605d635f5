/*
 * Emits a loading state, then the auth service's logout response as a success, or an error result
 * built from any exception the call throws.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.ApiManager
import app.network.Result2 as Result

suspend fun LiveDataScope<Result<*>>.resultFetchCoroutine() {
        emit(Result.Loading<Nothing>(null))
        val response = try {
            Result.Success(ApiManager.getAuthService().logout(), 0x3a9b)
        } catch (e: Exception) {
            ApiRepository2.errorResult(0x3a9b, e)
        }
        emit(response)
    }
