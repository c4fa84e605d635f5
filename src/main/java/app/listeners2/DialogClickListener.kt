/*
 * Routes a click by kind: 0 clears the parent slot flag on the schedule screen, blocks the slot
 * and closes the dialog, and any other value only casts the target to an image pager adapter.
 */
package app.listeners2

import android.app.Dialog
import android.view.View
import zalberen.com.zalberen.ui.activities.ScheduleSlotActivity
import app.ui.ImagePagerAdapter

/** Button click listener; [kind] selects the action. */
internal class DialogClickListener(
    private val kind: Int,
    private val target: Any,
    private val dialog: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The casts throw ClassCastException if target or dialog does not match the kind.
        when (kind) {
            0 -> {
                val scheduleActivity = target as ScheduleSlotActivity
                val initialValue = ScheduleSlotActivity.INITIAL_VALUE
                scheduleActivity.parentSlotSelected = false
                scheduleActivity.blockSlot()
                (dialog as Dialog).dismiss()
            }
            else -> {
                (target as ImagePagerAdapter<*>)
            }
        }
    }
}
