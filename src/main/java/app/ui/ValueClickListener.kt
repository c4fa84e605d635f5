/*
 * Dispatches a click by kind: 0 hands the FamilyMember to FamilyMemberAdapter2.onItemClick with
 * code 1002; any other kind passes the String in first to TestInfoAdapter2.onNameClick, skipping
 * null.
 */
package app.ui

import android.view.View
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember

class ValueClickListener(private val kind: Int, private val first: Any?,
                                 private val second: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (first as FamilyMemberAdapter2).run {
                onItemClick(second as FamilyMember, 1002)
            }
            else -> (second as TestInfoAdapter2).run {
                val name = first as String?
                if (name != null) onNameClick(name)
            }
        }
    }
}
