package viewmodels

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.mergepatient.Attributes
import zalberen.com.zalberen.network.request.mergepatient.MergePatientRequest

/**
 * Merges the listed duplicate profiles into the selected one: emits Loading, then the merge
 * result, both tagged with requestCode.
 */
class UpdatePatientsBlock(
    private val requestCode: Int,
    private val parentId: String?,
    private val patientIds: List<String?>?
) : suspend (LiveDataScope<Result2<Any?>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any?>>) {
        scope.emit(Result2.Loading<Nothing>(requestCode))
        val request = MergePatientRequest(Attributes(parentId, patientIds?.filterNotNull()))
        scope.emit(ApiRepository.mergePatient(request, requestCode))
    }
}
