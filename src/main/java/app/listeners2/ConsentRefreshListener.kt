/*
 * On swipe-to-refresh, resets FamilyMembersConsentActivity to page 1, collapses any expanded row
 * by setting -1, then refetches family members.
 */
package app.listeners2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import zalberen.com.zalberen.ui.activities.FamilyMembersConsentActivity

class ConsentRefreshListener(private val activity: FamilyMembersConsentActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.page = 1
        activity.familyMemberConsentAdapter.expandedPosition = -1
        activity.fetchFamilyMembers()
    }
}
