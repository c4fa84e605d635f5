/*
 * Starts order creation only when the action equals "proceed"; a value that is not a String throws
 * on the cast.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.LabListActivity

class LabListProceedHandler(private val activity: LabListActivity) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        if (action as String == "proceed") {
            activity.createOrder()
        }
    }
}
