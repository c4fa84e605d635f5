/*
 * Handles the keyboard's Done action in the orders search box by hiding the filter panel and
 * keyboard and updating the search field's drawables; returning true consumes only that action,
 * while every other action falls through to default handling.
 */
package app.listeners2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.helpers.CommonUtils
import zalberen.com.zalberen.ui.activities.MyOrdersActivity

class SearchEditorActionListener(val activity: MyOrdersActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                CommonUtils.hide(activity.binding.filterState.root)
                activity.hideSoftKeyboard()
                CommonUtils.setSearchDrawables(activity.binding.searchInput, true)
                handled = true
            }
        }
        return handled
    }

}
