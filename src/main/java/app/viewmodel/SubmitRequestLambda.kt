package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.TestRepository
import app.network.Result2

class SubmitRequestLambda(val id: String, val location: Int, val save: ArrayList<String>, val comment: String): suspend (LiveDataScope<Result2<Any>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any>>) {
        scope.emit(Result2.Loading(null))
        // id2 is always 6002 here; callers cannot change it, and Loading carries no tag.
        val body = TestRepository.fetchRecommendedTestsFromList(
            id, location, save, comment, 6002
        )

        scope.emit(body)
    }
}
