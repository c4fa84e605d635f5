/*
 * Dispatches a click by kind. Kind 1 clears the compare selection on the booking screen. Kind 2
 * opens a filter popup on the orders screen. Kind 0 closes the ASCVD dialog and reports false. Any
 * other kind closes the login alert, opens password login and reports true. Each branch casts the
 * stored target to the type its kind expects.
 */
package app.questions

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import app.helpers.CommonUtils
import app.listeners2.OptionPickClickListener
import app.listeners2.PopupDismissListener
import zalberen.com.zalberen.R

class MyOrdersClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> (target as zalberen.com.zalberen.ui.activities.BookATestActivity).apply { viewModel.clearCompareSelection() }
            2 -> (target as zalberen.com.zalberen.ui.activities.MyOrdersActivity).apply activity@{
                // The filter popup opens only while the "no data" message is hidden
                if (binding.inPatientList.tvDataNotFound.visibility != View.VISIBLE) {
                    // Before the popup is built, the patient list is hidden, the search field's
                    // drawables are switched off and the keyboard is closed.
                    CommonUtils.hide(binding.inPatientList.root)
                    CommonUtils.setSearchDrawables(binding.edtPatientName, false)
                    hideSoftKeyboard()
                    ListPopupWindow(this@activity).also { popup ->
                        binding.sortState.titleText.setDrawableEnd(true)
                        popup.apply {
                            // The popup takes the clicked view's width and sits against it as
                            // anchor, shifted 10 pixels vertically.
                            width = v.width
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                            setAnchorView(v)
                            // As a modal popup, it takes outside touches and dismisses on them
                            // instead of passing them to the screen.
                            isModal = true
                            verticalOffset = 10
                            setBackgroundDrawable(ContextCompat.getDrawable(this@activity, R.drawable.popup_bg))
                            // The entries come from the filterList string array. The same array,
                            // the clicked view and the popup are passed to the item click
                            // listener.
                            val filterList = this@activity.resources.getStringArray(R.array.filterList)
                            val adapter = ArrayAdapter(this@activity, R.layout.filter_popup_layout, filterList)
                            setAdapter(adapter)
                            setOnItemClickListener(OptionPickClickListener(this@activity, v, filterList, popup, 0))
                            // Dismissal, whether from a pick or an outside touch, is handled by
                            // PopupDismissListener.
                            setOnDismissListener(PopupDismissListener(this@activity, 0))
                            show()
                        }
                    }
                }
            }
            // Cancel button of the ASCVD dialog
            0 -> (target as AscvdDialogFragment).apply { dismiss(); onResult(false) }
            else -> (target as app.ui.fragments.LoginAlertFragment).apply { dismiss(); baseActivity.openLoginWithPassword(); onResult(true) }
        }
    }
}
