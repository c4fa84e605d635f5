package app.booktest

import zalberen.com.zalberen.network.response.banner.BannerItem

class BannerClickHandler(private val fragment: HomeFragment) :
    Function1<BannerItem?, Unit> {
    override fun invoke(p1: BannerItem?) {
        p1?.let {
            // Null items and banners without a redirect URL are ignored.
            if (it.redirectUrl != null) {
                fragment.getBaseActivity().handleDeepLink(
                    deepLink = it.redirectUrl,
                    deepLinkName = it.name,
                    patient = fragment.homeViewModel.patient
                        ?: fragment.homeViewModel.selectedPatient,
                    mBooking = fragment.homeViewModel.processing.value,

                    )
            }
        }
    }
}
