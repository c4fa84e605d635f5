package app.listeners2

import base.BaseActivity
import android.view.View
import app.helpers.CommonUtils
import app.ui.CompareTestAdapter
import app.ui.fragments.BookingConfirmedFragment
import app.ui.fragments.PaymentMethodFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

/**
 * One listener shared by several screens. type decides both the action and what owner must be: 0
 * AddUpdatePatientActivity, 1 CompareTestAdapter, 2 BookingConfirmedFragment, any other value
 * PaymentMethodFragment. A mismatched owner throws ClassCastException.
 */
class ClickDispatcher4(private val owner: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val me = owner as AddUpdatePatientActivity
                // Clear selected corporate
                me.childLayout?.let { CommonUtils.hide(it) }
                me.childInfoText?.let { CommonUtils.hide(it) }
                me.setEditMode(false)
                me.patientType = 0
                me.dobLayout2?.let { CommonUtils.hide(it) }
                me.emailInput?.text?.clear()
                me.setupCorporateLink()
                me.belongsToView?.text?.clear()
                me.corporateEmailEditText?.text?.clear()
                // A fresh handler drops the previously selected corporate.
                me.mCorporateHandler = me.CorporateHandler()
                me.addPhotoButton?.isEnabled = true
                me.addPhotoButton?.text = me.getString(R.string.verify_label)
            }
            1 -> {
                val me2 = owner as CompareTestAdapter<*>
                me2.onPositionChanged(0)
            }
            2 -> {
                val me3 = owner as BookingConfirmedFragment
                BaseActivity.openHomeScreen(me3.activity as BaseActivity)
            }
            else -> {
                val me4 = owner as PaymentMethodFragment
                // Submits first, then reports "proceed".
                me4.submit()
                me4.onResult("proceed")
            }
        }
    }
}
