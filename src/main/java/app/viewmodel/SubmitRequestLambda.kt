package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.TestRepository
import app.network.Result2

class SubmitRequestLambda(val labCode: String, val gender: Int, val testCodes: ArrayList<String>, val invoiceAccount: String): suspend (LiveDataScope<Result2<Any>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any>>) {
        scope.emit(Result2.Loading(null))
        // The request code is always 6002 here; callers cannot change it, and Loading carries no tag.
        val body = TestRepository.fetchRecommendedTestsFromList(
            labCode, gender, testCodes, invoiceAccount, 6002
        )

        scope.emit(body)
    }
}
