/*
 * Emits a loading state, then TestRepository's test list for the city and test codes, passing
 * checkHomeCollection through and tagging the result with the caller's request code.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.TestRepository
import app.network.Result2

internal suspend fun LiveDataScope<Result2<Any?>>.listFetchBlock(
    cityId: Int?,
    testCodes: List<String>,
    invoiceAccount: String,
    checkHomeCollection: Boolean,
    requestCode: Int
) {
    emit(Result2.Loading(null))
    emit(
        TestRepository.fetchTestsList(
            cityId, testCodes,
            invoiceAccount, checkHomeCollection, requestCode
        )
    )
}
