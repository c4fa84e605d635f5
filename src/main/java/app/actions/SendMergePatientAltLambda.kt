/*
 * Emits Loading tagged 1802, builds an unmerge request with the selected member's consent patient
 * id as parent and the picked patients' ids, sends it through ApiRepository.unMergePatients with
 * the same tag, and emits whatever result comes back.
 */
package app.actions

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.mergepatient.Attributes
import zalberen.com.zalberen.network.request.mergepatient.MergePatientRequest

class SendMergePatientAltLambda(
    private val viewModel: FamilyConsentViewModel
){
    suspend operator fun invoke(liveDataScope: LiveDataScope<Result2<*>>) {
        liveDataScope.emit(Result2.Loading<Nothing>(1802))
        val id: String? = viewModel.selectedMember?.consentPatientId?.id
        val otherIds: List<String?> = viewModel.adapter.selectedPatients.map {
            it.id
        }
        // The same picked patient ids the merge action sends, here as the ones to unmerge.
        val attributes = Attributes(
            parentId = id,
            mergedPatientIds = otherIds.filterNotNull()
        )
        val request = MergePatientRequest(attributes)
        val result = ApiRepository.unMergePatients(request, 1802)
        liveDataScope.emit(result)
    }
}
