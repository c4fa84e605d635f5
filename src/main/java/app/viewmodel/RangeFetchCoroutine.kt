package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.MasterRepository
import app.network.Result2 as Result

suspend fun LiveDataScope<Result<*>>.rangeFetchCoroutine(page: Int, size: Int) {
        emit(Result.Loading<Nothing>(null))
        // page and size pass straight through, and the third argument is always -1.
        val response = MasterRepository.fetchCities(page, size, -1)
        emit(response)
    }
