/*
 * Dispatches clicks for several screens from one class, with kind choosing both the cast of target
 * and the action, so a mismatched target throws ClassCastException on click. Kind 1 leaves the
 * cart for booking, and kind 4 either returns the chosen family member or shows a
 * duplicate-profile dialog. The other branches show an error, close a screen, run a callback or
 * open a cancel-reason dialog.
 */
package ui.listeners

import android.os.Bundle
import android.view.View
import app.actions.SuccessDialogFragment
import app.booktest.SelectFamilyMembersSheet
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import app.ui.ReviewOrderAdapter
import app.ui.fragments.CancelReasonDialog
import app.ui.fragments.PaymentSuccessFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import base.BaseActivity
import zalberen.com.zalberen.ui.activities.BookATestActivity
import zalberen.com.zalberen.ui.activities.CartActivity
import zalberen.com.zalberen.ui.activities.DuplicateProfileCallback
import zalberen.com.zalberen.ui.activities.MyPrescriptionHistoryActivity
import reports.ui.ReportListFragment

class NavigationClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val formatter = target as ErrorMessageFormatter
                formatter.showError()
            }
            1 -> {
                val activity = target as CartActivity
                // A logged-in user with no patient chosen is sent to patient selection instead,
                // and booking does not start on this click.
                if (TestCartRepository.isLoggedIn() && activity.cartViewModel.selectedPatient == null) {
                    activity.openPatientSelection(null, activity.cartViewModel)
                    return
                }
                // With no extras on the intent a new Bundle is used, so the cart tests and finish
                // flag still reach BookATestActivity.
                val extras = (activity.intent?.extras ?: Bundle()).apply {
                    putParcelableArrayList("cartTests", activity.cartViewModel.cartTests4.value)
                    // fromScreen is carried over from the incoming intent and is null when that
                    // intent has no extras.
                    putString("fromScreen", activity.intent.extras?.getString("fromScreen"))
                    putBoolean("finish", true)
                }
                activity.startActivityWithAnim(
                    BookATestActivity::class.java, extras, requestCode = 12
                )
            }
            2 -> {
                val activity = target as MyPrescriptionHistoryActivity
                activity.finish()
            }
            3 -> {
                val adapter = target as ReviewOrderAdapter
                adapter.onHeaderClick.invoke()
            }
            4 -> {
                val sheet = target as SelectFamilyMembersSheet
                // The patient at the adapter's selected position may be null, and it is passed on
                // as it is to the relation check and the dialog callback.
                val selectedPatient: PatientItem? =
                    sheet.selectFamilyMembersAdapter.getPatientAt(sheet.selectFamilyMembersAdapter.selectedPosition)
                val logins = SecurePreferences.getLogin()
                // mergeAccess counts as true when the login preferences lack the key, so by
                // default a patient whose relation the view model rejects is sent to the
                // duplicate-profile dialog.
                if (logins.getBoolean("mergeAccess", true) && !sheet.homeViewModel.findRelationAllowed(
                        selectedPatient
                    )
                ) {
                    val context = sheet.requireActivity()
                    // The dialog is shown only when the host is a BaseActivity, but dismiss() is called
                    // on the sheet in every case.
                    if (context is BaseActivity) {
                        // A missing patient gives an empty relation type for the callback.
                        val selectedRelationType: String =
                            selectedPatient?.relationType ?: ""
                        val sheetArguments = sheet.arguments

                        val dialog = SuccessDialogFragment().apply {
                            arguments = Bundle().apply {
                                putString(
                                    "screenTitle", context.getString(R.string.duplicate_profile_title
                                    )
                                )
                                // A patientType of 2 selects the corporate message; any other
                                // type, or a null patient, gets the regular one.
                                putString(
                                    "screenMsg",
                                    if (selectedPatient != null && selectedPatient.patientType == 2)
                                        context.getString(R.string.duplicate_profile_corporate_msg)
                                    else
                                        context.getString(R.string.duplicate_profile_regular_msg)
                                )
                                putString(
                                    "buttonText", context.getString(R.string.check_profiles)
                                )
                                putInt("screenImg", R.drawable.ic_family_members)
                                putInt("requestCode", -1)
                            }
                            // The callback receives the dialog itself, the sheet's arguments, the
                            // relation type, the selected patient and the host activity.
                            onResult = DuplicateProfileCallback(
                                this, sheetArguments, selectedRelationType, selectedPatient, context
                            )
                        }

                        dialog.show(
                            context.supportFragmentManager, context.javaClass.simpleName
                        )
                    }

                    sheet.dismiss()
                } else {
                    // A null patient is not reported here, but the sheet is still dismissed.
                    selectedPatient?.let { sheet.onPatientSelected(it) }
                    sheet.dismiss()
                }
            }
            5 -> {
                val fragment = target as PaymentSuccessFragment
                val cancelReasonDialog = CancelReasonDialog()
                // The fragment's activity must be a BaseActivity; the cast throws if it is another
                // type or null.
                val activity = fragment.activity as BaseActivity
                cancelReasonDialog.show(
                    activity.supportFragmentManager, CancelReasonDialog::class.java.name
                )
            }
            else -> {
                val fragment = target as ReportListFragment
                fragment.dismiss()
            }
        }
    }
}
