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
    private val pageCount: Int,
    private val cartQ: Int,
    private val searchQuery: Int,
    private val page: String,
    private val type: String
) {
    suspend operator fun invoke(collector: LiveDataScope<Result2<*>>) {
        // Loading is emitted before the repository call.
        collector.emit(Result2.Loading<Nothing>(null))

        // Mapping: pageCount to start, cartQ to itemsPerPage, searchQuery to cartFlag, page to
        // isSearchContext, type to typeFilter.
        val result = ReportRepository.getFamilyReports(
            pageCount,
            cartQ,
            searchQuery,
            page,
            type
        )

        collector.emit(result)
    }
}
