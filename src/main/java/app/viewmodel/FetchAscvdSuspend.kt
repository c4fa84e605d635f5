/*
 * Fetches ASCVD questions and emits their data payload, or emits null on any non-success result.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.MasterRepository
import app.network.Result2
import zalberen.com.zalberen.questions.network.ASCVDData
import zalberen.com.zalberen.questions.network.ASCVDResponse

suspend fun LiveDataScope<ASCVDData?>.FetchAscvdSuspend(labAssetIds: String) {

    val result = MasterRepository.fetchASCVDQuestions(labAssetIds, -1)


    if (result is Result2.Success<*>) {
        // A success whose response or data is null emits nothing at all.
        val response = result.responseData as ASCVDResponse?
        response?.data?.let {
            emit(it)
        }
    } else {
        emit(null)
    }

}
