/*
 * Emits Loading into a LiveData builder scope, then the questions
 * SurveyRepository.fetchSurveyQuestions returns for surveyDynamicCode and testId.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.SurveyRepository
import app.network.Result2 as Result

class SubmitWithCode(private val surveyDynamicCode: String, private val testId: Int) {

    suspend operator fun invoke(context: LiveDataScope<Any>) {
        // Loading carries a null tag, not a request code.
        context.emit(Result.Loading<Nothing>(null))
        context.emit(SurveyRepository.fetchSurveyQuestions(surveyDynamicCode, testId))
    }

}
