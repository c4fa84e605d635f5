/*
 * Forwards a click on a family member row to FamilyMemberAdapter2.onItemClick with the member and
 * the fixed code 1003.
 */
package app.ui

import android.view.View
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember

class FamilyMemberClickListener3(
    private val owner: FamilyMemberAdapter2,
    private val member: FamilyMember,
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.onItemClick(member, 1003)
    }
}
