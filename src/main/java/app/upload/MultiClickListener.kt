/*
 * Runs one of six click actions picked by kind, and casts target to the type that kind expects. A
 * mismatched target throws ClassCastException. Kinds 0 to 4 serve the image sheet, patient
 * editing, lab filtering, the OTP bar and a bottom sheet, and any other kind shows a toast.
 */
package app.upload

import android.view.View
import app.helpers.hideKeyboard
import app.helpers.showLongToast
import app.listeners2.PatientSearchResultCallback
import app.ui.fragments.CorporateSearchFragment
import app.ui.fragments.DcpBurnBottomSheet
import app.signup.BoardingSignupFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.activities.EnableVerifyOnZero
import zalberen.com.zalberen.ui.activities.CorporateSelectLambda
import zalberen.com.zalberen.ui.activities.LabListActivity
import zalberen.com.zalberen.ui.custom.LplOTPBar

class MultiClickListener(private val target:Any, private val kind:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind){
            0 -> { with(target as ImageSelectionFragment){
                imageSelectionHelper.openCamera()
                // Opens the camera before dismissing the sheet, so the helper starts its work
                // while the sheet is still attached.
                dismiss()
            } }
            1 -> { with(target as AddUpdatePatientActivity){
                hideKeyboard()
                // A non-corporate patient gets a search sheet; for a corporate one, the user is
                // asked to confirm removal instead.
                when (mCorporateHandler.isCorporate) {
                    false -> CorporateSearchFragment().apply {
                        isCorporateMode = isCghs
                        // this@with is the activity and this is the new search fragment; both
                        // callbacks receive the pair.
                        onItemSelected = CorporateSelectLambda(this@with, this)
                        onSearchChanged = PatientSearchResultCallback(this@with,this)
                        show(supportFragmentManager, CorporateSearchFragment::class.java.simpleName)
                    }

                    else -> showAlertDialog(getString(R.string.corporate_validation_remove_alert), getString(R.string.ok), getString(R.string.cancel), EnableVerifyOnZero(this))
                }

            } }
            2 -> { with(target as LabListActivity){
                // Flips the clicked view's selected state; v!! throws if the view is null.
                v?.isSelected = !v!!.isSelected
                // The filter icon only changes its own state; any other view also clears the list
                // and fetches the labs again.
                if (v?.id != R.id.ivFilter) {
                    resetLabList()
                    fetchLabs()
                }
            } }
            3 -> { with(target as LplOTPBar){
                clearAndShowKeyboard()
            } }
            4 -> { with(target as DcpBurnBottomSheet){
                // Passes the sheet's item to onItemSelected before closing the sheet.
                onItemSelected.invoke(item)
                dismiss()
            } }
            else -> { with(target as BoardingSignupFragment){
                showLongToast("Work in progress" )
            } }
        }
    }
}
