/*
 * Invoked in a LiveData scope, emits a loading state with a null tag and then whatever the
 * repository returns for the stored corporate OTP validation, in that order.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2 as Result
import zalberen.com.zalberen.network.request.otp.corporate.validation.CorporateOtpValidation

/**
 * Corporate OTP validation
 *
 * @see ApiRepository.sendCorporateOtp
 */
class CorporateOtpValidator(
        private val validation: CorporateOtpValidation
) {

    /**
     * Validates the corporate OTP
     */
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result.Loading<Nothing>(null))
        scope.emit(ApiRepository.sendCorporateOtp(validation))
    }

}
