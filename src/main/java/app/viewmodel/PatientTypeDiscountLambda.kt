/*
 * Emits Loading, then the discount repository's result for request and type, both forwarded
 * unchanged.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.DiscountRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.discount.PatientTypeDiscountRequest

class PatientTypeDiscountLambda(
    private val request: PatientTypeDiscountRequest,
    private val type: Int
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // Loading carries null rather than type, so observers cannot tell which discount type is
        // pending.
        scope.emit(Result2.Loading<Nothing>(null))
        val result = DiscountRepository.fetchLplPatientTypeDiscount(request, type)
        scope.emit(result)
    }
}
