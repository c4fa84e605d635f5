/*
 * One click listener serves two adapters, chosen by kind. Kind 0 reports the member to
 * FamilyMemberAdapter2 with code 1003, and any other kind passes the item to
 * WellnessAdapter.onItemClick.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import zalberen.com.zalberen.data.WellnessItem
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember

class MemberItemClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val item: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A kind that doesn't match the owner and item types fails with ClassCastException when
        // clicked.
        when (kind) {
            0 -> {
                val adapter = owner as FamilyMemberAdapter2
                val member = item as FamilyMember
                adapter.onItemClick(member, 1003)
            }

            else -> {
                val adapter = owner as WellnessAdapter
                val wellnessItem = item as WellnessItem
                run {
                    adapter.onItemClick(wellnessItem)
                }
            }
        }
    }
}
