package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.MasterRepository

/**
 * Survey status update
 *
 * @see MasterRepository.updateSurveyStatus
 */
class ApiCallWithInput(
        private val input: String
) {

    /**
     * Survey status update
     */
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // The second argument is always -1, and no Loading value precedes the result.
        scope.emit(MasterRepository.updateSurveyStatus(input, -1))
    }

}
