/*
 * Fills the offers section from a banner list. An empty list hides the offers title and the list.
 * Otherwise the banners go into the fragment's second banner adapter, with clicks routed to
 * BannerClickHandler, and that adapter is attached to the list.
 */
package app.booktest

import app.helpers.CommonUtils
import zalberen.com.zalberen.network.response.banner.BannerItem

class OffersListHandler(private val fragment: HomeFragment) :
    Function1<List<BannerItem>, Unit> {
    override fun invoke(productList: List<BannerItem>) {
        if (productList.isEmpty()) {
            CommonUtils.hide(fragment.binding!!.tvOffersForU)
            CommonUtils.hide(fragment.binding!!.rvOffers)
        } else {
            CommonUtils.hide(fragment.binding!!.tvOffersForU)
            CommonUtils.showView(fragment.binding!!.rvOffers)
            fragment.bannerAdapter2.banners = productList
            fragment.bannerAdapter2.onItemClick = BannerClickHandler(fragment)
            fragment.binding!!.rvOffers.adapter = fragment.bannerAdapter2
            // With nested scrolling off, the list scrolls together with its parent instead of on
            // its own.
            fragment.binding!!.rvOffers.isNestedScrollingEnabled = false
        }
    }
}
