package zalberen.com.zalberen.ui.activities

import com.google.android.material.tabs.TabLayout

class MyCouponsTabSelectedLambda constructor(private val activity: MyCouponsActivity) : (TabLayout.g_2) -> Unit {
    override fun invoke(it: TabLayout.g_2) {
        // it.d indexes CouponTab.values(), so it must be within the enum's size.
        activity.loadTab(MyCouponsActivity.CouponTab.values()[it.d])
    }
}
