package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ReportRepository
import app.network.Result2

internal suspend fun LiveDataScope<Result2<Any?>>.configFetchBlock(
    neighborhoodId: String,
    bpmType: String,
    limit: String,
    orderBy: String,
    order: String,
    currentLength: Int
) {
    // Loading goes out first so observers can show progress while the trends request suspends.
    emit(Result2.Loading(null))
    emit(
        ReportRepository.getReportTrends(
            neighborhoodId,
            bpmType,
            limit,
            orderBy,
            order,
            currentLength
        )
    )
}
