package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.LabRepository

/**
 * Suspend block for a liveData builder that runs the filtered lab list fetch once and emits its
 * result with no loading state before it.
 */
class CheckoutSubmitLambda(
    private val source: BookingViewModel,
    private val city: String?,
    private val stateName: String?,
    private val latitude: String?,
    private val longitude: String?,
    private val page: Int,
    private val pageSize: Int,
    private val isRadiology: Int?,
    private val isOpenLabs: Boolean?,
    private val distance: Int?,
    private val isLabOrdersEnabled: Boolean?,
    private val labCode: String?,
    private val warehouseCode: String?,
    private val invoiceCode: String?
) : suspend (LiveDataScope<Any?>) -> Unit {
    public override suspend fun invoke(scope: LiveDataScope<Any?>) {
        // City and state are only sent when there is no search text
        val searchCity: String? = if (source.searchText.length == 0) city else null
        val searchState: String? = if (source.searchText.length == 0) stateName else null
        // Blank search text goes out as null rather than empty, so a request carries either the
        // city and state or the text, never both.
        val searchText: String? = if (source.searchText.length == 0) null else source.searchText
        val result = LabRepository.fetchLabListFiltered(
            latitude,
            longitude,
            searchCity,
            searchState,
            page,
            pageSize,
            searchText,
            source.dataAreaId,
            isRadiology,
            isOpenLabs,
            distance,
            isLabOrdersEnabled,
            labCode,
            warehouseCode,
            invoiceCode
        )
        scope.emit(result)
    }
}
