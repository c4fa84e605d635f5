package app.viewmodel

import app.api.OrderApi
import app.network.Result2
import zalberen.com.zalberen.network.request.coupon.CouponListRequest

class FetchCouponListAction(private val viewModel: DiscountViewModel, private val requestCode: Int, private val couponListRequest: CouponListRequest) {

    /**
     * LiveData.value must be set on the main thread, so this runs there; Loading carries the request code.
     */
    suspend operator fun invoke() {
        viewModel.couponListLive.value = Result2.Loading<Nothing>(requestCode)
        val result = OrderApi.getCoupons(couponListRequest, requestCode)
        viewModel.couponListLive.value = result
    }
}
