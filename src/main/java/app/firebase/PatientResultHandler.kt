/*
 * Applies a family member returned by the patient picker to the review screen, and does nothing if
 * the result isn't RESULT_OK or carries no HomeFamilyMember. The member is stored on the view
 * model first, then orderType picks the path. For homeCol, patients under 10 are checked against
 * the selected tests' age rule. For labVisit, an editable non-credit order gets a lab-not-allowed
 * dialog; every other case selects the patient directly.
 */
package app.firebase

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.listeners2.CallbackWrapper
import app.listeners2.ReviewOrderPatientCallback
import app.listeners2.SelectPatientAction
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

/**
 * Result of the patient picker opened from the review screen; target must be a
 * ReviewMyOrderActivity.
 */
class PatientResultHandler(@JvmField val target: Any) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ReviewMyOrderActivity
        if (result.resultCode == Activity.RESULT_OK) {
            val familyMember =
                result.data?.getParcelableExtra<PatientItem>("HomeFamilyMember")

            if (familyMember != null) {
                // Stored before any branch, so the view model keeps the new patient even when a
                // dialog below interrupts selection.
                activity.viewModel.patient = familyMember

                if (activity.viewModel.orderType == "homeCol") {
                    val testsList = activity.selectedTests
                    // The yes callback only runs from the alert's button; the no callback is
                    // invoked directly when no test blocks the order.
                    val yesCallback = ReviewOrderPatientCallback(activity, familyMember)
                    val noCallback = SelectPatientAction(activity, familyMember)

                    val patientAge = familyMember.getAgeInYears()

                    // Uses whole years, so a patient aged 9 goes through the check while one aged
                    // 10 goes straight to noCallback.
                    if (patientAge < 10) {
                        // Item ids of the selected tests that are age-restricted for home collection
                        var unavailableTests: List<*>? = null
                        // With no selected tests the list stays null and the check passes.
                        if (testsList != null) {
                            val applicableTests =
                                testsList.filter { it?.hcValidateAge == 1 && patientAge < 10 }
                            unavailableTests =
                                applicableTests.mapNotNull { it?.itemId }
                        }

                        if (!unavailableTests.isNullOrEmpty()) {
                            // Picks singular or plural wording from the list size; ids [12, 15]
                            // lose their brackets and read "Tests 12, 15 are not available".
                            val simpleMessage =
                                "Patient's age is below 10 years hence " + (if (unavailableTests.size > 1) "Tests " else "Test ") + unavailableTests.toString().removePrefix("[").removeSuffix("]") + (if (unavailableTests.size > 1) " are " else " is ") + "not available for home collection order."
                            activity.showAlertDialog(
                                simpleMessage,
                                activity.getString(R.string.ok),
                                "",
                                CallbackWrapper(
                                    yesCallback
                                ))
                            // Returning here keeps noCallback from running while the alert is
                            // open.
                            return
                        }
                        noCallback.invoke()
                    } else {
                        noCallback.invoke()
                    }
                } else {
                    val orderType = activity.viewModel.orderType
                    if (orderType == "labVisit") {
                        val viewModel = activity.viewModel
                        // Only an editable, non-credit lab visit is stopped by the dialog; any
                        // other lab visit selects the patient as usual.
                        if (viewModel.isEditable && !viewModel.isCreditOrder) {
                            activity.showLabNotAllowedDialog(familyMember)
                            return
                        }
                        activity.onPatientSelected(familyMember)
                    } else {
                        activity.onPatientSelected(familyMember)
                    }
                }
            }
        }
    }
}
