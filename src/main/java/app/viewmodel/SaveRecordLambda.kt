package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.TestRepository
import app.network.Result2

class SaveRecordLambda(private val sessionToken: String?, private val min: Int, private val pageSz: Int, private val defaultSearch: String, private val extra: String) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // Argument order differs from the constructor: defaultSearch comes before min and pageSz;
        // code is fixed at 6005.
        val response = TestRepository.fetchRecommendedTestsByPatientId(sessionToken, defaultSearch, min, pageSz, extra, 6005)
        scope.emit(response)
    }

}
