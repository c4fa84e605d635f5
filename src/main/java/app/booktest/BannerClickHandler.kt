/*
 * Turns a banner click into a deep link. A null banner or a null redirect URL does nothing;
 * otherwise the activity opens the link with the banner name as the screen title.
 */
package app.booktest

import zalberen.com.zalberen.network.response.banner.BannerItem

class BannerClickHandler(private val fragment: HomeFragment) :
    Function1<BannerItem?, Unit> {
    override fun invoke(banner: BannerItem?) {
        banner?.let {
            if (it.redirectUrl != null) {
                fragment.baseActivity.handleDeepLink(
                    redirectUrl = it.redirectUrl,
                    screenTitle = it.name,
                    member = fragment.homeViewModel.patient
                        ?: fragment.homeViewModel.selectedPatient,
                    isCredit = fragment.homeViewModel.processing.value,
                )
            }
        }
    }
}
