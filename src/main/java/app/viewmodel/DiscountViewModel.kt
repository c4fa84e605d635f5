/*
 * Gives each discount or coupon operation its own LiveData so each screen observes only its own
 * results. Both coupon-list requests go through one launcher. Regular coupons and bank offers
 * share a request type and differ only by a flag set on the request before the shared fetch action
 * runs.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.network.Result2
import zalberen.com.zalberen.network.request.coupon.CouponListRequest
import zalberen.com.zalberen.network.response.coupon.CouponListResponse
import zalberen.com.zalberen.network.response.coupon.add.CouponApplyResponse
import zalberen.com.zalberen.network.response.coupon.remove.CouponRemoveResponse
import zalberen.com.zalberen.network.response.discount.LplDiscountResponse
import zalberen.com.zalberen.network.response.discount.PatientTypeDiscountResponse
import zalberen.com.zalberen.network.response.discount.otherDiscount.OtherDiscountRemoveResponse
import zalberen.com.zalberen.network.response.discount.otherDiscount.OtherDiscountResponse
import zalberen.com.zalberen.network.response.employeeDiscount.EmployeeDiscountResponse

class DiscountViewModel(application: Application) : CartViewModel2(application) {
    /**
     * Each channel carries a Result2 with an untyped payload, so observers must cast it to the
     * response type they expect.
     */
    val otherDiscountRemoveLive = MutableLiveData<Result2<Any?>>()
    val otherDiscountLive = MutableLiveData<Result2<Any?>>()
    val patientTypeDiscountLive = MutableLiveData<Result2<Any?>>()
    val lplDiscountLive = MutableLiveData<Result2<Any?>>()
    val employeeDiscountLive = MutableLiveData<Result2<Any?>>()
    val couponApplyLive = MutableLiveData<Result2<Any?>>()
    val couponRemoveLive = MutableLiveData<Result2<Any?>>()
    val couponListLive = MutableLiveData<Result2<Any?>>()
    val couponListRefreshLive = MutableLiveData<Result2<Any?>>()

    /**
     * These hold the codes for the current order; null means none is set.
     */
    var discountCode: String? = null
    var couponCode: String? = null

    /** Regular coupons for the order; the result reaches couponListLive tagged with requestCode. */
    fun getCouponList(requestCode: Int, request: CouponListRequest) = fetchCoupons(requestCode, request, false)

    /** Bank offers for the order; the same coupon call asked for bank offers only. */
    fun getBankOffers(requestCode: Int, request: CouponListRequest) = fetchCoupons(requestCode, request, true)

    private fun fetchCoupons(requestCode: Int, request: CouponListRequest, bankOffers: Boolean) {
        // The caller's request is changed in place, so a request object reused for both calls
        // keeps the flag from the last one.
        request.attributes.isBankOffer = bankOffers
        // The action gets this view model and the request code so it can deliver the tagged
        // result. The job runs in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch { FetchCouponListAction(this@DiscountViewModel, requestCode, request)() }
    }
}
