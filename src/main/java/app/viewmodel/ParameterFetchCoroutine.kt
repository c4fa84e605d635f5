package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2 as Result

suspend fun LiveDataScope<Result<String>>.parameterFetchCoroutine() {
        // Loading goes out first so observers can show progress.
        emit(Result.Loading(null))
        val response = ApiRepository.logout(0x3a9b)
        emit(response)
    }
