package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2

suspend fun LiveDataScope<Result2<*>>.TripleIntSuspend(requestCode: Int, page: Int, perPage: Int) {
    emit(Result2.Loading<Nothing>(requestCode))

    // Argument order differs from this function's: page, perPage, then requestCode.
    val result = ApiRepository.getLplEmployeeWalletTransactions(page, perPage, requestCode)
    emit(result)
}
