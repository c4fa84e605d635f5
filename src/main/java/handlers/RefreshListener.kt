package handlers

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import zalberen.com.zalberen.patientmerge.MyFamilyActivity

/** A pull-to-refresh on the family list reloads it from page 1. */
class RefreshListener(private val activity: MyFamilyActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.refreshMembers()
    }
}
