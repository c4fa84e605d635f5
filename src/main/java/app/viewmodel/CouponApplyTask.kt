/*
 * Applies a coupon and reports progress on the discount view model's couponApplyLive, first as a
 * loading state and then as the repository's result.
 */
package app.viewmodel

import app.api.CouponRepository
import kotlinx.coroutines.CoroutineScope
import app.network.Result2
import zalberen.com.zalberen.network.request.coupon.add.CouponApplyRequest

class CouponApplyTask(
    val viewModel: DiscountViewModel,
    val request: CouponApplyRequest,
    val requestCode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // postValue lets both updates come from a background coroutine, but if both land before
        // the main thread runs, observers may see only the result.
        viewModel.couponApplyLive.postValue(Result2.Loading<Nothing>(null))
        viewModel.couponApplyLive.postValue(CouponRepository.applyCoupon(request, requestCode))
    }
}
