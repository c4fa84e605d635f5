package app.listeners2

import android.view.View
import androidx.core.os.bundleOf
import app.ui.fragments.FilterBottomSheet
import notifications.EnableNotificationDialog
import zalberen.com.zalberen.ui.activities.WhatsNewActivity
import zalberen.com.zalberen.ui.tutorials.TutorialsActivity

/**
 * type selects the cast of any: 0 needs WhatsNewActivity, 1 FilterBottomSheet, anything else
 * EnableNotificationDialog. A mismatched pair throws ClassCastException.
 */
class ViewClickListener4(private val any: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = any as WhatsNewActivity
                activity.startActivityWithAnim(TutorialsActivity::class.java, bundleOf("fromScreen" to 1))
            }

            1 -> {
                (any as FilterBottomSheet)?.dismiss()
            }

            else -> {
                (any as EnableNotificationDialog).dismiss()
            }
        }
    }
}
