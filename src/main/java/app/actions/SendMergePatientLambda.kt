package app.actions

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.mergepatient.Attributes
import zalberen.com.zalberen.network.request.mergepatient.MergePatientRequest

class SendMergePatientLambda(
    private val viewModel: FamilyConsentViewModel
){
    suspend operator fun invoke(liveDataScope: LiveDataScope<Result2<*>>) {
        // The same code 1800 goes to Loading and to mergePatient, so the loading state and the
        // result carry one code.
        liveDataScope.emit(Result2.Loading<Nothing>(1800))
        val id: String? = viewModel.selectedMember?.consentPatientId?.id
        // The ids of the patients picked in the list are merged into the selected member, whose id
        // may be null.
        val otherIds: List<String?> = viewModel.adapter.selectedPatients.map { item ->
            item.id
        }
        val attributes = Attributes(parentId = id, mergePatientIds = otherIds.filterNotNull())
        val request = MergePatientRequest(attributes)
        val result = ApiRepository.mergePatient(request, 1800)
        liveDataScope.emit(result)
    }
}
