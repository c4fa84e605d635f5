/*
 * Handles two kinds of click, chosen by type: 0 confirms a slot block and closes its dialog, and
 * any other value passes a tapped subscription row to its adapter. target and extra are cast to
 * whatever the branch needs, so a wrong pairing throws ClassCastException on click.
 */
package app.listeners2

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.SubscriptionAdapter
import zalberen.com.zalberen.ui.activities.ScheduleSlotActivity

class ActionClickListener3(
    private val type: Int,
    private val target: Any,
    private val extra: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as ScheduleSlotActivity
                val dialog = extra as Dialog
                // The flag is cleared before blockSlot runs, and the dialog is dismissed only
                // after both steps.
                activity.parentSlotSelected = false
                activity.blockSlot()
                dialog.dismiss()
            }
            else -> {
                val adapter = target as SubscriptionAdapter
                val holder = extra as SubscriptionAdapter.SpecialProgramViewHolder
                val position = holder.bindingAdapterPosition
                // A holder that is no longer bound reports NO_POSITION, and returning here keeps
                // the list lookup from using -1.
                if (position == RecyclerView.NO_POSITION) return
                val program = adapter.subscriptions[position]
                program?.let {
                    adapter.onProgramClick(program)
                }

                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }
}
