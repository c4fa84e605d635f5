/*
 * Emits a loading state, then the boarding signup result from ApiRepository2, always tagged with
 * request code -1.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2
import zalberen.com.zalberen.network.request.boardingSignup.BoardingSignupRequest

internal suspend fun LiveDataScope<Result2<Any?>>.boardingSignupBlock(request: BoardingSignupRequest) {
    emit(Result2.Loading(null))
    emit(ApiRepository2.boardingSignup(request, -1))
}
