/*
 * One click listener shared by four screens. The type value selects which action runs, and owner
 * is cast to the class that action needs. Type 0 resets corporate-related state on
 * AddUpdatePatientActivity, 1 moves a CompareTestAdapter to position 0, 2 opens the home screen
 * from BookingConfirmedFragment, and any other value submits PaymentMethodFragment. An owner that
 * does not match its type makes the cast throw.
 */
package app.listeners2

import base.BaseActivity
import android.view.View
import app.helpers.CommonUtils
import app.ui.CompareTestAdapter
import app.ui.fragments.BookingConfirmedFragment
import app.ui.fragments.PaymentMethodFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class ClickDispatcher4(private val owner: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = owner as AddUpdatePatientActivity
                // Clear selected corporate
                activity.childLayout?.let { CommonUtils.hide(it) }
                activity.childInfoText?.let { CommonUtils.hide(it) }
                activity.setEditMode(false)
                activity.patientType = 0
                activity.dobLayout2?.let { CommonUtils.hide(it) }
                activity.emailInput?.text?.clear()
                activity.setupCorporateLink()
                activity.belongsToView?.text?.clear()
                activity.corporateEmailEditText?.text?.clear()
                // A fresh inner CorporateHandler of this activity replaces the previous one.
                activity.mCorporateHandler = activity.CorporateHandler()
                activity.addPhotoButton?.isEnabled = true
                activity.addPhotoButton?.text = activity.getString(R.string.verify_label)
            }
            1 -> {
                val adapter = owner as CompareTestAdapter<*>
                adapter.onPositionChanged(0)
            }
            2 -> {
                val fragment = owner as BookingConfirmedFragment
                // The fragment must be attached to a BaseActivity at click time for this cast to
                // succeed.
                BaseActivity.openHomeScreen(fragment.activity as BaseActivity)
            }
            else -> {
                val paymentFragment = owner as PaymentMethodFragment
                // submit runs before onResult reports proceed.
                paymentFragment.submit()
                paymentFragment.onResult("proceed")
            }
        }
    }
}
