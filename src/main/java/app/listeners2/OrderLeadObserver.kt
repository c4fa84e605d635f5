/*
 * Saves an incomplete order lead locally on success, then always runs the completion callback,
 * whether or not the call succeeded.
 */
package app.listeners2

import androidx.lifecycle.Observer
import app.helpers.PatientUtils
import app.network.Result2
import app.viewmodel.CartViewModel2
import zalberen.com.zalberen.network.response.incomplete_lead.IncompleteOrderLeadCreateResponse

class OrderLeadObserver(
    private val onComplete: (() -> Unit)?,
    private val baseViewModel: CartViewModel2
) : Observer<Any> {

    override fun onChanged(response: Any) {
        if (response is Result2.Success<*>) {
            // The lead is saved only when both the response id and the cart's patient id are
            // present.
            val responseData = response.responseData as IncompleteOrderLeadCreateResponse?
            responseData?.data?.id?.let { id ->
                baseViewModel.patient?.id?.let { patientId ->
                    PatientUtils.saveIncompleteOrder(id, patientId)
                }
            }
        }
        // Runs for failures and nulls too, so the caller continues either way.
        onComplete?.invoke()
    }
}
