/*
 * Reflects a three-state flag on the comparison button: null hides it, while true or false shows
 * it and sets it enabled or disabled.
 */
package app.listeners2

import app.helpers.hide
import app.helpers.showView
import zalberen.com.zalberen.ui.activities.BookATestActivity

class ComparisonButtonStateHandler(private val activity: BookATestActivity) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        // A state that is not a Boolean throws here.
        val enabled = state as Boolean?
        when (enabled) {
            null -> activity.binding.btnViewComparision.hide()
            true, false -> activity.binding.btnViewComparision.apply {
                showView()
                // Only true or false reach this point, so this just unwraps the nullable value.
                isEnabled = enabled == true
            }
        }
    }
}
