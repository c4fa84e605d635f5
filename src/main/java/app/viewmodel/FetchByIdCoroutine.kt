/*
 * Emits an untagged loading state, then the patient features result for the given id, as returned.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2

suspend fun LiveDataScope<Result2<Any>>.fetchByIdCoroutine(requestId: Int) {
    emit(Result2.Loading(null))
    val response = ApiRepository.getPatientFeatures(requestId)
    emit(response)
}
