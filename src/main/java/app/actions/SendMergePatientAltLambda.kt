package app.actions

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.mergepatient.Attributes
import zalberen.com.zalberen.network.request.mergepatient.MergePatientRequest

class SendMergePatientAltLambda(
    private val viewModel: FamilyConsentViewModel
){
    suspend fun invoke(liveDataScope: LiveDataScope<Result2>) {
        // The code 1802 matches the one passed to unMergePatients below, so loading and result
        // share it.
        liveDataScope.emit(Result2.Loading<Nothing>(1802))
        val id: String? = viewModel.selectedMember?.consentPatientId?.id
        val otherIds: List<String?> = viewModel.getAdapter().data.map {
            it.id
        }
        // These are the same adapter row ids the merge action sends, here passed by name as
        // unMergedPatients.
        val attributes = Attributes(
            id = id,
            unMergedPatients = otherIds
        )
        val request = MergePatientRequest(attributes)
        val result = ApiRepository.unMergePatients(request, 1802)
        liveDataScope.emit(result)
    }
}
