/*
 * Emits a Loading state carrying pageNumber, then the merge-patient list fetched with cacheKey as
 * patient id and pageNumber as request code.
 */
package app.actions

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2

class PageLoadCoroutine(  private val cacheKey: String,
    private val pageNumber: Int) {
    suspend fun load(liveDataScope: LiveDataScope<Result2<Any?>>) {
        liveDataScope.emit(Result2.Loading(pageNumber))
        val result = ApiRepository.getMergePatientList(
            patientId = cacheKey,
            requestCode = pageNumber,
        )
        liveDataScope.emit(result)
    }
}
