package app.ui.fragments

import base.BaseActivity
import zalberen.com.zalberen.network.response.banner.BannerItem

// Opens the tapped banner's redirect link through the hosting BaseActivity.
class BannerClickHandler(
    private val parentFragment: LabVisitConfirmedFragment
    ) : (BannerItem) -> Unit
{
    // Banners without redirectUrl do nothing. The host activity must be a BaseActivity or the cast
    // throws.
    override fun invoke(item: BannerItem) {
        item.redirectUrl?.let { redirectUrl ->
            (parentFragment.activity as BaseActivity).handleDeepLink(redirectUrl, item.name)
        }
    }
}
