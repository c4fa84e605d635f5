/*
 * Builds a LiveData block that emits an untagged Loading, then the survey submission result.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.SurveyRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.survey.SurveyRequest

class SubmitSurveyAction(
    private val surveyRequest: SurveyRequest,
    private val requestCode: Int
) {
    /**
     * requestCode goes only to the repository; Loading carries null, so observers cannot tie it to
     * this request.
     */
    suspend operator fun invoke(): suspend LiveDataScope<Any?>.() -> Unit = {
        emit(Result2.Loading<Nothing>(null))
        val result = SurveyRepository.submitSurvey(surveyRequest, requestCode)
        emit(result)
    }


}
