package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.TestRepository
import app.network.Result2

suspend fun LiveDataScope<Result2<*>>.ListQuerySuspend(
    cityId: Int?,
    invoiceAccount: String,
    gender: Int,
    testCodes: List<String>,
) {
    emit(Result2.Loading<Nothing>(null))

    // Nullable cityId is forwarded as is, with the fixed trailing argument 6002.
    val response = TestRepository.fetchRecommendedTests(
        cityId, invoiceAccount, gender, testCodes, 6002
    )
    emit(response)
}
