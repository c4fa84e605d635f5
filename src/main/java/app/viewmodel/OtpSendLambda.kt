/*
 * Emits an untagged Loading into the LiveData scope, then whatever ApiRepository2.validateOtp
 * returns for the given request and requestCode.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2
import zalberen.com.zalberen.network.request.otp.send.OtpRequest

class OtpSendLambda(
    private val request: OtpRequest,
    private val requestCode: Int
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        val result = ApiRepository2.validateOtp(request, requestCode)
        scope.emit(result)
    }
}
