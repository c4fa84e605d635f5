/*
 * A liveData block that loads one page of the cart list, with request code -1, for the patient in
 * the review adapter's first PatientDetails item. It emits an untagged Loading before the result.
 * With no such item, a null patient id is sent.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.CartRepository
import app.network.Result2
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class PatientOrdersLambda(val viewModel: ReviewOrderViewModel, val pageNumber: Int, val pageSize: Int): suspend (LiveDataScope<Result2<Any?>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any?>>) {
        val patient: PatientItem? = viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)?.patient
        val patientId = patient?.id
        scope.emit(Result2.Loading(null))

        val body: Result2<Any?> = CartRepository.getCartList(patientId, pageNumber, pageSize, -1)

        scope.emit(body)
    }
}
