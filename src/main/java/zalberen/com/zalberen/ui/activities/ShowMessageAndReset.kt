/*
 * Shows the message from a successful BaseResponse as a long toast, then calls the activity's
 * add-patient handler with null.
 */
package zalberen.com.zalberen.ui.activities

import app.ui.fragments.FamilyConsentSuccessFragment
import app.helpers.showLongToast
import app.network.Result2
import zalberen.com.zalberen.network.response.BaseResponse

class ShowMessageAndReset(
    private val successFragment: FamilyConsentSuccessFragment,
    private val data: Result2<*>,
    private val addUpdatePatientActivity: AddUpdatePatientActivity,
) : () -> Unit {
    override fun invoke() {
        // This cast requires data to be a Success whose payload is a BaseResponse, or it throws.
        val message = ((data as Result2.Success<*>).responseData as BaseResponse).message
        // A null message shows an empty toast.
        successFragment.showLongToast(message ?: "")
        addUpdatePatientActivity.handleAddPatientResponse(null)
    }
}
