package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.TestRepository
import app.network.Result2

/**
 * Paged query — defaults [offset] to 0 and [limit] to 30.
 *
 * @param query    Passed as the first argument to [TestRepository.fetchRecommendedTestsForPatient].
 * @param offset   Pagination offset; null defaults to 0.
 * @param limit    Page size; null defaults to 30.
 * @param orderBy  Passed as the 5th argument to [TestRepository.fetchRecommendedTestsForPatient].
 * @param side     Passed as the 6th argument to [TestRepository.fetchRecommendedTestsForPatient].
 */
internal class PagedQueryLambda(
    private val query: String?,
    private val offset: Int?,
    private val limit: Int?,
    private val orderBy: Int?,
    private val side: String?
) {
    suspend operator fun invoke(collector: LiveDataScope<Result2<*>>) {
        collector.emit(Result2.Loading<Nothing>(null))

        // cartFlag is always 6005 here. With null offset and limit this requests the first 30
        // items. query goes to tabView and side to displayMode; orderBy may be null and is passed
        // as is.
        val result = TestRepository.fetchRecommendedTestsForPatient(
            query,
            offset ?: 0,
            limit ?: 30,
            6005,
            orderBy,
            side.orEmpty()
        )

        collector.emit(result)
    }
}
