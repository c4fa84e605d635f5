package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.TestRepository
import app.network.Result2

suspend fun LiveDataScope<Result2<*>>.ListQuerySuspend(
    labId: Int?,
    packageName: String,
    age: Int,
    labAssetIds: List<String>,
) {
    emit(Result2.Loading<Nothing>(null))

    // Nullable labId is forwarded as is, with the fixed trailing argument 6002.
    val response = TestRepository.fetchRecommendedTests(
        labId, packageName, age, labAssetIds, 6002
    )
    emit(response)
}
