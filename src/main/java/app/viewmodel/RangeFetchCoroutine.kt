package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.MasterRepository
import app.network.Result2 as Result

suspend fun LiveDataScope<Result<*>>.rangeFetchCoroutine(min: Int, max: Int) {
        emit(Result.Loading<Nothing>(null))
        // min and max pass straight through, and the third argument is always -1.
        val response = MasterRepository.fetchCities(min, max, -1)
        emit(response)
    }
