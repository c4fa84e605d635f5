/*
 * Emits Loading keyed by surveyId, then the rating submission result; the same surveyId is also
 * passed to the repository.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.SurveyRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.survey.RatingRequest

suspend fun LiveDataScope<Result2<*>>.SubmitRatingSuspend(surveyId: Int, request: RatingRequest) {
    emit(Result2.Loading<Nothing>(surveyId))

    val result = SurveyRepository.submitRating(surveyId,request)
    emit(result)
}
