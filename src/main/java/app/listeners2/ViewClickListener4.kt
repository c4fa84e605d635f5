/*
 * Routes a click by type to one of three actions: opening the tutorials from the What's New
 * screen, dismissing a filter sheet, or dismissing a notification dialog.
 */
package app.listeners2

import android.view.View
import androidx.core.os.bundleOf
import app.ui.fragments.FilterBottomSheet
import notifications.EnableNotificationDialog
import zalberen.com.zalberen.ui.activities.WhatsNewActivity
import zalberen.com.zalberen.ui.tutorials.TutorialsActivity

/**
 * type selects the cast of target: 0 needs WhatsNewActivity, 1 FilterBottomSheet, anything else
 * EnableNotificationDialog. A mismatched pair throws ClassCastException.
 */
class ViewClickListener4(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any type other than 0 or 1, including negatives, takes the dismiss-notification branch.
        when (type) {
            0 -> {
                val activity = target as WhatsNewActivity
                activity.startActivityWithAnim(TutorialsActivity::class.java, bundleOf("fromScreen" to 1))
            }

            1 -> {
                (target as FilterBottomSheet)?.dismiss()
            }

            else -> {
                (target as EnableNotificationDialog).dismiss()
            }
        }
    }
}
