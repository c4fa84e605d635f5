/*
 * Emits a Loading state with no key, then emits the boarding signup call's result, which receives
 * -1 as its second argument.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2
import zalberen.com.zalberen.network.request.boardingSignup.BoardingSignupRequest

suspend fun LiveDataScope<Result2<*>>.BoardingSignupSuspend(request: BoardingSignupRequest) {
    emit(Result2.Loading<Nothing>(null))

    val response = ApiRepository2.boardingSignup(request, -1)
    emit(response)
}
