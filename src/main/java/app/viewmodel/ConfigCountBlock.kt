package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.LabRepository
import app.network.Result2

internal suspend fun LiveDataScope<Result2<Any?>>.configCountBlock(statusType: String, genderQuery: Int) {
    // Loading precedes the lab list so progress shows during the fetch.
    emit(Result2.Loading(null))
    emit(LabRepository.fetchLabList(statusType, genderQuery))
}
