/*
 * Wraps two SurveyRepository calls in liveData builders that run on the IO dispatcher, and maps
 * each Result2 to a Resource through toResource. The block starts once the returned LiveData gets
 * an active observer.
 */
package app.shared.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.SurveyRepository
import app.network.Result2
import app.shared.main.resource.Failure
import app.shared.main.resource.Loading
import app.shared.main.resource.Resource
import app.shared.main.resource.Success
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.request.survey.SurveyRequest

/**
 * Loads the survey questions of a type (GET survey) and submits the answers (POST survey); each
 * call emits Loading, then Success or Failure.
 */
class SurveyViewModel : ViewModel() {

    /**
     * Each call returns a new LiveData, so calling this twice sends two requests.
     */
    fun getSurveyQuestions(type: String): LiveData<Resource<Any>> = liveData(Dispatchers.IO) {
        emit(Loading())
        emit(toResource(SurveyRepository.fetchSurveyQuestions(type, 0)))
    }

    fun submitSurvey(request: SurveyRequest): LiveData<Resource<Any>> = liveData(Dispatchers.IO) {
        emit(Loading())
        emit(toResource(SurveyRepository.submitSurvey(request, 0)))
    }

    /**
     * An Error prefers the message in its error body over msg. Any other Result2 becomes
     * Failure(null), which the base handleResponse shows as the something_went_wrong string.
     */
    private fun toResource(result: Result2<Any>): Resource<Any> = when (result) {
        is Result2.Success -> Success(result.responseData)
        is Result2.Error -> Failure(result.errorBody?.message ?: result.msg)
        else -> Failure(null)
    }
}
