package app.listeners2

import zalberen.com.zalberen.ui.activities.MyOrdersActivity

/** Toolbar back arrow of My Orders: a normal back press, so registered back callbacks run first. */
class ToolbarHelpAction(private val activity: MyOrdersActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
