/*
 * Wraps OTP verification in a block for a liveData builder, so observers see both the pending
 * state and the outcome.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2
import zalberen.com.zalberen.network.request.otp.verify.VerifyOTPRequest

/**
 * Each call to invoke returns a new block built from the same request and code.
 */
class VerifyOtpAction(
    private val requestCode: Int,
    private val verifyOTPRequest: VerifyOTPRequest,
) {
    /**
     * Loading is tagged with requestCode, then whatever ApiRepository2.verifyOtp returns is emitted
     * unchanged.
     */
    suspend operator fun invoke(): suspend LiveDataScope<Any?>.() -> Unit = {
        emit(Result2.Loading<Nothing>(requestCode))
        val result = ApiRepository2.verifyOtp(requestCode, verifyOTPRequest)
        emit(result)
    }
}
