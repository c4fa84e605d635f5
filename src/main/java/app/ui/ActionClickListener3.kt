/*
 * Routes a click by kind: kind 0 hands the FamilyMember in second to the FamilyMemberAdapter2 in
 * first with code 1005; any other kind passes the holder's adapter position to the
 * TestInfoAdapter2 in second.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember

class ActionClickListener3(private val kind: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (first as FamilyMemberAdapter2).run { onItemClick(second as FamilyMember, 1005) }
            else -> { val vh = first as TestInfoAdapter2.TestInfoViewHolder
                val adapter = second as TestInfoAdapter2
                // A holder with no adapter position (NO_POSITION) makes the click do nothing.
                if (vh.bindingAdapterPosition != RecyclerView.NO_POSITION) adapter.onPositionSelected(vh.bindingAdapterPosition)
            }
        }
    }
}
