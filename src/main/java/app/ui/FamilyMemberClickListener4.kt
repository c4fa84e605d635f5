/*
 * Click listener that reports its family member, which may be null, to the adapter's onItemClick
 * with the fixed code 1001.
 */
package app.ui

import android.view.View
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember

class FamilyMemberClickListener4(
    private val adapter: FamilyMemberAdapter2,
    private val familyMember: FamilyMember?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(familyMember, 1001)
    }
}
