/*
 * Emits a loading state, then ApiRepository2's OTP send result for the request, tagged with the
 * caller's request code.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2
import zalberen.com.zalberen.network.request.otp.send.OtpRequest

internal suspend fun LiveDataScope<Result2<Any?>>.otpSendBlock(otpRequest: OtpRequest, requestCode: Int) {
    emit(Result2.Loading(null))
    emit(ApiRepository2.sendOtp(otpRequest, requestCode))
}
