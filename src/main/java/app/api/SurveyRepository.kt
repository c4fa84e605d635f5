/*
 * Groups three suspend calls to the patient service: fetching survey questions, submitting a
 * survey and submitting a rating. Unlike the flow-based calls, each returns its Result2 directly
 * to the suspending caller. Each first calls ApiRepository2.getHolder() and turns any exception
 * into errorResult with the code it was given.
 */
package app.api

import app.network.ApiManager
import app.network.Result2
import zalberen.com.zalberen.network.request.survey.RatingRequest
import zalberen.com.zalberen.network.request.survey.SurveyRequest
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.survey.SurveyQnsResponse

object SurveyRepository {

    /**
     * index only travels through as the Result2 code; it does not pick which questions are
     * fetched.
     */
    suspend fun fetchSurveyQuestions(userType: String, index: Int): Result2<SurveyQnsResponse> {
        return try {
            ApiRepository2.getHolder()
            val response = ApiManager.getPatientService().getSurveyQns(userType)
            Result2.Success(response, index)
        } catch (e: Exception) {
            ApiRepository2.errorResult(index, e)
        }
    }

    suspend fun submitSurvey(
        requestBody: SurveyRequest,
        requestCode: Int
    ): Result2<BaseResponse> {
        return try {
            ApiRepository2.getHolder()
            val response = ApiManager.getPatientService().postSurvey(requestBody)
            Result2.Success(response, requestCode)
        } catch (e: Exception) {
            ApiRepository2.errorResult(requestCode, e)
        }
    }

    /**
     * Returns Result2<*> rather than a typed result, so callers must cast the success payload
     * themselves.
     */
    suspend fun submitRating(index: Int, request: RatingRequest): Result2<*> {
        return try {
            ApiRepository2.getHolder()
            val response = ApiManager.getPatientService().submitRating(request)
            Result2.Success(response, index)
        } catch (e: Exception) {
            ApiRepository2.errorResult(index, e)
        }
    }
}
