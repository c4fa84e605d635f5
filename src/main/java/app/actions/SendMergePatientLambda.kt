package app.actions

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.mergepatient.Attributes
import zalberen.com.zalberen.network.request.mergepatient.MergePatientRequest

class SendMergePatientLambda(
    private val viewModel: FamilyConsentViewModel
){
    suspend fun invoke(liveDataScope: LiveDataScope<Result2>) {
        // The same code 1800 goes to Loading and to mergePatient, so the loading state and the
        // result carry one code.
        liveDataScope.emit(Result2.Loading<Nothing>(1800))
        val id: String? = viewModel.selectedMember?.consentPatientId?.id
        // Every adapter row id is sent, nulls included. The selected member id may also be null.
        val otherIds: List<String?> = viewModel.getAdapter().data.map { item ->
            item.id
        }
        val attributes = Attributes(id = id, otherIds)
        val request = MergePatientRequest(attributes)
        val result = ApiRepository.mergePatient(request, 1800)
        liveDataScope.emit(result)
    }
}
