package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.LabRepository

/**
 * Suspend block for a liveData builder that runs the filtered lab list fetch once and emits its
 * result with no loading state before it.
 */
class CheckoutSubmitLambda(
    private val source: BookingViewModel,
    private val cartId: String?,
    private val patientId: String?,
    private val sampleType: String?,
    private val collectionType: String?,
    private val quantity: Int,
    private val count: Int,
    private val discountId: Int?,
    private val isDiscounted: Boolean?,
    private val slotId: Int?,
    private val isHomeCollection: Boolean?,
    private val address: String?,
    private val city: String?,
    private val pincode: String?
) : suspend (LiveDataScope<Any?>) -> Unit {
    public override suspend fun invoke(scope: LiveDataScope<Any?>) {
        // Cart and patient ids are only sent when there is no search text
        val searchId: String? = if (source.searchText.length == 0) cartId else null
        val tempPatientId: String? = if (source.searchText.length == 0) patientId else null
        // Blank search text goes out as null rather than empty, so a request carries either the
        // ids or the text, never both.
        val searchText: String? = if (source.searchText.length == 0) null else source.searchText
        val result = LabRepository.fetchLabListFiltered(
            sampleType,
            collectionType,
            searchId,
            tempPatientId,
            quantity,
            count,
            searchText,
            source.dataAreaId,
            discountId,
            isDiscounted,
            slotId,
            isHomeCollection,
            address,
            city,
            pincode
        )
        scope.emit(result)
    }
}
