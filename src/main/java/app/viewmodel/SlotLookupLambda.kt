package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ReportRepository
import app.network.Result2

/**
 * Family reports fetch.
 *
 * Emits [Result2.Loading] then [ReportRepository.getFamilyReports] with the given
 * numeric arguments and string filters.
 */
internal class SlotLookupLambda(
    private val pageNumber: Int,
    private val pageSize: Int,
    private val requestCode: Int,
    private val query: String,
    private val sortBy: String
) {
    suspend operator fun invoke(collector: LiveDataScope<Result2<*>>) {
        // Loading is emitted before the repository call.
        collector.emit(Result2.Loading<Nothing>(null))

        // The values pass through in the order getFamilyReports takes them.
        val result = ReportRepository.getFamilyReports(
            pageNumber,
            pageSize,
            requestCode,
            query,
            sortBy
        )

        collector.emit(result)
    }
}
