package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2
import zalberen.com.zalberen.network.request.login.OTPRequest

internal class RequestOtpCoroutine(
    private val request: OTPRequest,
    private val requestCode: Int
) : suspend (LiveDataScope<Result2<Any?>>) -> Unit {
    /**
     * Emits Loading, then the getOtp result. The request and requestCode pass through unchanged.
     */
    override suspend fun invoke(scope: LiveDataScope<Result2<Any?>>) {
        scope.emit(Result2.Loading<Nothing>(null))
        val result = ApiRepository2.getOtp(
            request,
            requestCode
        )
        scope.emit(result)
    }
}
