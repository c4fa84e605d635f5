/*
 * Loads the patient-type discount into the DiscountViewModel's patientTypeDiscountLive; the
 * CoroutineScope argument is not used.
 */
package app.viewmodel

import app.api.DiscountRepository
import app.network.Result2
import kotlinx.coroutines.CoroutineScope
import zalberen.com.zalberen.network.request.discount.PatientTypeDiscountRequest

class FetchPatientDiscountLambda(
    private val repository: DiscountViewModel,
    private val request: PatientTypeDiscountRequest,
    private val quantity: Int
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        // Since both are posts, an observer may get only the result if neither was dispatched yet.
        this.repository.patientTypeDiscountLive.postValue(Result2.Loading<Nothing>(null))
        this.repository.patientTypeDiscountLive
            .postValue(DiscountRepository.fetchPatientTypeDiscount(request, quantity))
    }
}
