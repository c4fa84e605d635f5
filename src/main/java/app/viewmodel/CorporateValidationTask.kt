/*
 * Validates a corporate OTP for the held request. It emits a Loading with null data first, then
 * whatever ApiRepository.validateCorporateOtp returns, into the liveData scope passed to invoke.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.otp.corporate.CorporateValidationRequest

class CorporateValidationTask(private val request: CorporateValidationRequest) {
    suspend operator fun invoke(pager: LiveDataScope<Result2<*>>) {
        pager.emit(Result2.Loading<Nothing>(null))
        val corporateValidationApi =
            ApiRepository.validateCorporateOtp(request)
        pager.emit(corporateValidationApi)
    }
}
