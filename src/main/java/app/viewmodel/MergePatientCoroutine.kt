/*
 * Merges a list of patient ids into a primary id through one repository call. It emits Loading
 * tagged with patientId and then the result. patientId is also the request code, so both emissions
 * carry the same number.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.mergepatient.Attributes
import zalberen.com.zalberen.network.request.mergepatient.MergePatientRequest

internal class MergePatientCoroutine(
    private val patientId: Int,
    private val primaryId: String,
    private val mergeIds: List<String>?
) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(patientId))
        // The primary id is left out of the ids merged into it
        val request = MergePatientRequest(
            Attributes(
                primaryId,
                mergeIds?.filter { it != primaryId }?.let {
                    // filter builds its result as an ArrayList, which this cast passes on; for
                    // example, primary "7" with ids ["7", "9"] sends ["9"], and a null mergeIds
                    // sends null.
                    it as java.util.ArrayList<String>
                }
            )
        )
        val result =
            ApiRepository.mergePatient(
                mergePatientRequest = request,
                requestCode = patientId
            )
        scope.emit(result)
    }

}
