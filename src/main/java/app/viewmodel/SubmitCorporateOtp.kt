/*
 * Emits Loading and then the result of ApiRepository.sendCorporateOtp for the validation request
 * into a LiveData builder scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2 as Result
import zalberen.com.zalberen.network.request.otp.corporate.validation.CorporateOtpValidation

class SubmitCorporateOtp(private val validation: CorporateOtpValidation) {

    suspend operator fun invoke(context: LiveDataScope<Any>) {
        // Each emit suspends until the value is set, so Loading always reaches the LiveData before
        // the result.
        context.emit(Result.Loading<Nothing>(null))
        context.emit(ApiRepository.sendCorporateOtp(validation))
    }

}
