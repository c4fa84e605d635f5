/*
 * Emits Loading first, then the login result from the repository, so observers can show a pending
 * state before the call returns.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2
import zalberen.com.zalberen.network.request.login.LoginRequest

class LoginBlock(val request: LoginRequest) {
    suspend fun LiveDataScope<Result2<Any>>.run() {
        emit(Result2.Loading(null))
        val response = ApiRepository2.instance.login(request, 15002)
        emit(response)
    }
}
