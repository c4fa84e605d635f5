/*
 * Applies and removes coupons through ApiManager's order service, returning the response as
 * Result2.Success with the caller's requestCode. Any Exception is passed with that requestCode to
 * one lazily created ErrorHandler, which builds the error result. Neither method prints the stack
 * trace.
 */
package app.api

import app.network.ApiManager
import app.network.ErrorHandler
import app.network.Result2
import zalberen.com.zalberen.network.request.coupon.add.CouponApplyRequest
import zalberen.com.zalberen.network.request.coupon.remove.CouponRemoveRequest
import zalberen.com.zalberen.network.response.coupon.add.CouponApplyResponse
import zalberen.com.zalberen.network.response.coupon.remove.CouponRemoveResponse

object CouponRepository {
    /**
     * Created only when the first coupon call fails; both methods then reuse it.
     */
    private val couponLazy = lazy { ErrorHandler() }
    private val couponApi by couponLazy

    suspend fun applyCoupon(request: CouponApplyRequest, requestCode: Int): Result2<CouponApplyResponse?> {
        return try {
            Result2.Success(ApiManager.getOrderService().applyCoupon(request), requestCode)
        } catch (e: Exception) {
            couponApi.toErrorResult(requestCode, e)
        }
    }

    suspend fun removeCoupon(request: CouponRemoveRequest, requestCode: Int): Result2<CouponRemoveResponse?> {
        return try {
            Result2.Success(ApiManager.getOrderService().removeCoupon(request), requestCode)
        } catch (e: Exception) {
            couponApi.toErrorResult(requestCode, e)
        }
    }
}
