package zalberen.com.zalberen.ui.activities

import com.google.android.material.tabs.TabLayout

class MyCouponsTabSelectedLambda constructor(private val activity: MyCouponsActivity) : (TabLayout.Tab) -> Unit {
    override fun invoke(tab: TabLayout.Tab) {
        // The tab position indexes CouponTab.values(), so it must be within the enum's size.
        activity.loadTab(MyCouponsActivity.CouponTab.values()[tab.position])
    }
}
