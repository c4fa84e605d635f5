/*
 * A click listener that picks by type code what target is and what to do with it. Types 0 and 1
 * press back on their activity, and 3 presses back on the wallet fragment's host activity. Type 2
 * may show a verification popup for a patient. Type 4 reports the rating and closes the sheet, and
 * any other value sends result 1 to the tutorial dialog before closing it.
 */
package app.listeners2

import android.view.View
import app.helpers.CommonUtils
import app.ui.fragments.RatingSheet
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.FamilyMembersConsentActivity
import zalberen.com.zalberen.ui.activities.PatientRecordsActivity
import zalberen.com.zalberen.ui.fragments.WalletFragment
import reports.ui.TutorialPopupDialog

class DispatchClickListener2(
    private val target: Any,
    private val type: Int,
    ) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as FamilyMembersConsentActivity
                activity.onBackPressed()
            }
            1 -> {
                val activity = target as PatientRecordsActivity
                activity.onBackPressed()
            }

            2 -> {
                val item = target as PatientItem
                // The popup shows only when isCghsCustomer is true and validation is false or
                // null; a null patientTypeInfo skips it.
                if (item.isPatientTypeValidated != true && item.patientTypeInfo?.isCghsCustomer == true) {
                    CommonUtils.showCghsVerificationPopup(v, item, false)
                }
            }

            3 -> {
                val fragment = target as WalletFragment
                // requireActivity throws if the fragment is no longer attached when the click
                // arrives.
                fragment.requireActivity().onBackPressed()
            }
            4 -> {
                val ratingSheet = target as RatingSheet
                // The current rating is reported before dismiss() runs.
                ratingSheet.onRatingChanged(ratingSheet.rating)
                ratingSheet.dismiss()
            }
            else -> {
                val dialog = target as TutorialPopupDialog
                // The result is delivered while the dialog is still showing, just before dismiss()
                // runs.
                dialog.onResult(1)
                dialog.dismiss()
            }
        }
    }
}
