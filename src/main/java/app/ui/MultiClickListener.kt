/*
 * Handles two unrelated clicks chosen by mode: mode 0 is a tap on a lab tab, and any other mode
 * confirms a year and month picker dialog. The constructor's view, host and holder arguments are
 * cast to different types per mode, so each caller must pass the matching trio.
 */
package app.ui

import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatTextView
import app.helpers.CommonUtils
import app.helpers.TestCartRepository
import base.BaseActivity
import app.ui.listeners.DatePickerDialog2
import zalberen.com.zalberen.R

class MultiClickListener(private val mode: Int, private val view: Any, private val host: Any, private val holder: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            MODE_TAP -> {
                // this.view is the stored constructor argument, not the clicked view passed to
                // onClick.
                val tv: AppCompatTextView = this.view as AppCompatTextView
                val adapter: LabListAdapter = this.host as LabListAdapter
                val vh: LabListAdapter.LabViewHolder = this.holder as LabListAdapter.LabViewHolder
                // Logged-out users are sent to login only when the text view's context is a
                // BaseActivity; otherwise the tap does nothing.
                if (!TestCartRepository.isLoggedIn()) {
                    if (tv.context is BaseActivity) {
                        BaseActivity.requireLogin(
                            tv.context as BaseActivity,
                            tv.text.toString(), { }, USE_TOUCH_AS_ON_CLICK
                        )
                    }
                } else {
                    // A set patientType blocks the tab switch and shows a toast instead.
                    if (adapter.patientType != null) {
                        if (tv.context != null) {
                            CommonUtils.showShortToast(
                                tv.context,
                                tv.context.getString(R.string.lab_booking_not_allowed_for_patient)
                            )
                        }
                    } else adapter.onTabSelected(vh.bindingAdapterPosition)
                }
            }
            else -> {
                val dialog: DatePickerDialog2 = this.view as DatePickerDialog2
                val yearPicker: NumberPicker = host as NumberPicker
                val monthPicker: NumberPicker = holder as NumberPicker
                // Only year and month come from the pickers; the day is always passed as 1 and no
                // picker view is given.
                dialog.onDateSetListener?.onDateSet(null, yearPicker.value, monthPicker.value, 1)
                dialog.dismiss()
            }
        }
    }

    private companion object {
        const val MODE_TAP        = 0
        const val USE_TOUCH_AS_ON_CLICK = 1
    }
}
