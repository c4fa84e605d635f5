package app.listeners2

import com.google.android.material.tabs.TabLayout
import zalberen.com.zalberen.ui.activities.WalletTransactionDetailsActivity

/** The wallet transactions tabs: the picked tab's position becomes the screen type, which swaps in its list fragment. */
class TabPositionListener(private val activity: WalletTransactionDetailsActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let { activity.viewModel.screenTypeLive.value = it.position }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
