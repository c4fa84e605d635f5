package app.listeners2

import android.view.View
import app.helpers.DateTimeUtils
import app.ui.fragments.LoginAlertFragment
import app.ui.listeners.DatePickerDialog2
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

/**
 * kind 1 opens the from-date picker of MyOrdersActivity; any other kind is the "later" button of
 * LoginAlertFragment, which closes the sheet and reports false.
 */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val t = target as MyOrdersActivity
                DatePickerDialog2().apply {
                    minYear = t.selectedDateRangeIndex ?: DateTimeUtils.getMinimumYear()
                    maxYear = t.selectedDateRangeIndex?.plus(2) ?: DateTimeUtils.getMinimumYear()
                    onDateSetListener = DateSetListener3(t, this)
                }.show(t.supportFragmentManager, "")
            }
            else -> (target as LoginAlertFragment).apply { dismiss(); onResult(false) }
        }
    }
}
