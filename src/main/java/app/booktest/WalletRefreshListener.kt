/*
 * On swipe-to-refresh, resets the wallet view model's paging state to tab 1 and the first page,
 * then fetches the wallet amount again.
 */
package app.booktest

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import zalberen.com.zalberen.ui.fragments.WalletFragment

class WalletRefreshListener(
    private val fragment: WalletFragment,
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val viewModel = fragment.viewModel
        viewModel.selectedTab = 1
        viewModel.pageIndex = 0
        viewModel.isLastPage = false
        viewModel.isLoading = false
        viewModel.tabLive.value = 1
        fragment.fetchWalletAmount()
    }
}
