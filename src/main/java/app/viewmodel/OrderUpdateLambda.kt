package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.LabRepository
import app.network.Result2

/**
 * Filtered lab list query; the remaining filters keep their defaults.
 *
 * @param partnerCode  Partner/tenant identifier for the query.
 * @param userId       User identifier.
 * @param providerCode Provider identifier.
 * @param cartFlag     Cart flag.
 * @param limit        Page number.
 * @param pageSize     Page size.
 */
internal class OrderUpdateLambda(
    private val partnerCode: String,
    private val userId: String,
    private val providerCode: String,
    private val cartFlag: String,
    private val limit: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(collector: LiveDataScope<Result2<*>>) {
        // No Loading is emitted, so the list result is the only emission. limit is passed as the
        // page number and pageSize as the page size. The strings are passed unchanged.
        collector.emit(
            LabRepository.fetchLabListFiltered(
                partnerCode,
                userId,
                providerCode,
                cartFlag,
                page = limit,
                pageSize = pageSize
            )
        )
    }
}
