package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2

suspend fun LiveDataScope<Result2<*>>.TripleIntSuspend(mobile: Int, page: Int, perPage: Int) {
    emit(Result2.Loading<Nothing>(mobile))

    // Argument order differs from this function's: page, perPage, then mobile.
    val result = ApiRepository.getLplEmployeeWalletTransactions(page, perPage, mobile)
    emit(result)
}
