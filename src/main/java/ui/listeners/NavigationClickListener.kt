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

/**
 * Same kind dispatch as the other listeners: target must match the branch's type, and any kind
 * other than 0 to 5 expects a ReportListFragment.
 */
class NavigationClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val this_ = target as ErrorMessageFormatter
                this_.showError()
            }
            1 -> {
                val that = target as CartActivity
                // A logged-in user must pick a patient before booking, so the click only opens the
                // picker and stops.
                if (TestCartRepository.isLoggedIn() && that.cartViewModel.selectedPatient == null) {
                    that.openPatientSelection(null, that.cartViewModel)
                    return
                }
                // With no extras on the intent a new Bundle is used, so the cart tests and finish
                // flag still reach BookATestActivity.
                val extras = (that.intent?.extras ?: Bundle()).apply {
                    putParcelableArrayList("cartTests", that.cartViewModel.cartTests4.value)
                    putString("fromScreen", that.intent.extras?.getString("fromScreen"))
                    putBoolean("finish", true)
                }
                that.startActivityWithAnim(
                    BookATestActivity::class.java, extras, requestCode = 12
                )
            }
            2 -> {
                val this_ = target as MyPrescriptionHistoryActivity
                this_.finish()
            }
            3 -> {
                val this_ = target as ReviewOrderAdapter
                this_.onHeaderClick.invoke()
            }
            4 -> {
                val that = target as SelectFamilyMembersSheet
                val selectedPatient: PatientItem? =
                    that.selectFamilyMembersAdapter.getPatientAt(that.selectFamilyMembersAdapter.selectedPosition)
                val logins = SecurePreferences.getLogin()
                // mergeAccess defaults to true, so a missing preference still runs the eligibility
                // check; an ineligible patient gets the duplicate-profile dialog instead of being
                // selected.
                if (logins.getBoolean("mergeAccess", true) && !that.homeViewModel.findRelationAllowed(
                        selectedPatient
                    )
                ) {
                    val context = that.requireActivity()
                    // The dialog is shown only when the host is a BaseActivity, but dismiss() is called
                    // on the sheet in every case.
                    if (context is BaseActivity) {
                        val selectedRelationType: String =
                            selectedPatient?.relationType ?: ""
                        val sheetArguments = that.arguments

                        val dialog = SuccessDialogFragment().apply {
                            arguments = Bundle().apply {
                                putString(
                                    "screenTitle", context.getString(R.string.duplicate_profile_title
                                    )
                                )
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
                            onResult = DuplicateProfileCallback(
                                this, sheetArguments, selectedRelationType, selectedPatient, context
                            )
                        }

                        dialog.show(
                            context.supportFragmentManager, context.javaClass.simpleName
                        )
                    }

                    that.dismiss()
                } else {
                    selectedPatient?.let { that.onPatientSelected(it) }
                    that.dismiss()
                }
            }
            5 -> {
                val that = target as PaymentSuccessFragment
                val cancelReasonDialog = CancelReasonDialog()
                // This click needs the fragment attached to a BaseActivity; a null or other
                // activity makes the cast throw.
                val activity = that.activity as BaseActivity
                cancelReasonDialog.show(
                    activity.supportFragmentManager, CancelReasonDialog::class.java.name
                )
            }
            else -> {
                val that = target as ReportListFragment
                that.dismiss()
            }
        }
    }
}
