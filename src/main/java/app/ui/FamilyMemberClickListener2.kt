/*
 * Forwards a family member row click to the adapter's onItemClick, always with the same fixed
 * code.
 */
package app.ui

import android.view.View
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember

class FamilyMemberClickListener2(private val owner: FamilyMemberAdapter2, private val familyMember: FamilyMember) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.onItemClick(familyMember, 1002)
    }
}
