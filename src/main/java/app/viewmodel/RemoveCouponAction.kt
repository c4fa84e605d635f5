/*
 * Removes a coupon by setting DiscountViewModel.couponRemoveLive to Loading and then to the result
 * of CouponRepository.removeCoupon.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.api.CouponRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.coupon.remove.CouponRemoveRequest

class RemoveCouponAction(
    private val viewModel: DiscountViewModel,
    private val request: CouponRemoveRequest,
    private val requestCode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = with(scope) {
        viewModel.couponRemoveLive.value = Result2.Loading<Nothing>(null)

        // Replaces the Loading value. requestCode goes only to the repository, not to Loading.
        viewModel.couponRemoveLive.value =
            CouponRepository.removeCoupon(request, requestCode)

    }
}
