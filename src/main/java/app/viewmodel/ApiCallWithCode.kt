/*
 * Emits a single directions result for query and requestCode, with no preceding loading state.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.network.Result2
import app.api.ApiRepository

class ApiCallWithCode(val query: String, val requestCode: Int) {

    suspend operator fun invoke(scope: LiveDataScope<Result2<Any?>>) {

        scope.emit(ApiRepository.getDirections(query, requestCode))

    }
}
