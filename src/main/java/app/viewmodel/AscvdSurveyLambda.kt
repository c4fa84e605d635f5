package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.MasterRepository
import zalberen.com.zalberen.questions.network.ASCVDSurveyRequest

/**
 * Submits the ASCVD survey and emits the response without a loading state.
 */
class AscvdSurveyLambda(private val request: ASCVDSurveyRequest) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        // The second argument is fixed at -1; observers receive exactly one emission, the
        // response.
        val response = MasterRepository.postASCVDSurvey(request, -1)
        scope.emit(response)
    }
}
