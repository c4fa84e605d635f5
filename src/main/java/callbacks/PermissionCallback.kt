package callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import zalberen.com.zalberen.ui.activities.SelectAddressActivity

/**
 * Pull to refresh of the address list: the paged source is invalidated, so the list loads again from
 * the first page, and the list observer is attached again if the list is empty.
 */
class PermissionCallback(private val activity: SelectAddressActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.addressViewModel.pagedAddresses.value?.dataSource?.invalidate()
        activity.observeAddresses()
    }
}
