/*
 * Builds coupon apply and remove requests for an order's tests, launches them on the view model's
 * coroutine scope, and turns apply responses into price totals passed to onCouponUpdated. Each
 * request carries a request code, and handleResponse branches on that code: 5003 recalculates
 * prices, 5004 and 5006 clear the coupon, and 5005 re-applies the coupon to the remaining tests or
 * reports zero totals. The private price fields are reset by applyCoupon and recomputed by
 * handleResponse. appliedCoupon lives in the companion, so every instance shares it and removal
 * requests read its campaign id.
 */
package app.discount

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.download.callback.OfferCache
import app.viewmodel.CouponApplyTask
import app.viewmodel.DiscountViewModel
import app.viewmodel.RemoveCouponAction
import zalberen.com.zalberen.network.request.coupon.add.Attributes
import zalberen.com.zalberen.network.request.coupon.add.CouponApplyRequest
import zalberen.com.zalberen.network.request.coupon.add.TestListItem
import zalberen.com.zalberen.network.request.coupon.remove.CouponRemoveRequest
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.coupon.add.CouponApplyResponse
import zalberen.com.zalberen.network.response.order.update.CouponInfo
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.tests.SupplementaryTestsItem
import zalberen.com.zalberen.network.request.coupon.remove.Attributes as RemoveAttributes

/**
 * Builds coupon apply and remove requests, launches them in the view model scope with a request
 * code, and recalculates prices when handleResponse is called with that code.
 */
class CouponManager(
    private val orderId: String?,
    var couponCode: String?,
    var orderTotal: Float,
    private val patient: PatientItem?,
    private var mTestInfoList: MutableList<TestInfoItem>,
    private val repository: DiscountViewModel,
    val cityName: String?
) {
    /** The order's tests the coupon is applied to. */
    val testInfoList get() = mTestInfoList


    /**
     * removeCoupon and cancelCoupon take campAppliedUniqueId from appliedCoupon, so a removal sent
     * before any successful apply carries a null id.
     */
    companion object {
        // Coupon from the last successful apply response, shared by all instances
        var appliedCoupon: CouponInfo? = null
    }

    // Called with the recalculated prices after a coupon response
    var onCouponUpdated: (
        testInfoList: MutableList<TestInfoItem>,
        totalPrice: Float,
        discountedPrice: Float,
        finalPrice: Float,
        totalCouponDiscount: Float
    ) -> Unit = { _, _, _, _, _ -> }

    /**
     * These hold state between applyCoupon and handleResponse and are reset at the start of each
     * apply.
     */
    private var totalPrice = 0f
    private var discountedPrice = 0f
    private var finalPrice = 0f
    private var couponDiscount = 0f

    /**
     * Replaces the tracked test list before building the request, and requires a non-null patient
     * because of the !! below.
     */
    fun applyCoupon(reqCode: Int, testInfoList: MutableList<TestInfoItem>) {
        totalPrice = 0f
        discountedPrice = 0f
        finalPrice = 0f
        couponDiscount = 0f
        mTestInfoList = testInfoList

        val request = CouponApplyRequest(
            attributes = Attributes(
                orderId = orderId,
                lmsCampaignCode = couponCode,
                hcc = null,
                cityName = cityName,
                patientType = patient!!.orderPatientType,
                mobileNumber = patient.phoneNumber,
                testList = mutableListOf<TestListItem>().apply {
                    // Each unit price is summed into totalPrice, with a null price counting as 0;
                    // for prices 100.4 and 200.3 the sum is 300.7.
                    testInfoList.forEach { test ->
                        totalPrice += (test.unitPrice ?: 0f)
                        val isRadiologyTest = test.radiology == 1
                        // A test is sent as discountable only if it is not radiology, OfferCache
                        // allows a nonzero discount for its code, it is not fixed-price, its
                        // isPackage is not true (null passes) and it is not an add-on within the
                        // current list.
                        val isDiscountedPromoTest =
                            test.radiology != 1 &&
                                    OfferCache.findDiscountAllowed(test.testCode) != 0 &&
                                    (test.fixedPrice != 1) &&
                                    test.isPackage != true &&
                                    !test.isAddOnTest(mTestInfoList)

                        this.add(
                            TestListItem(
                                code = test.testCode,
                                priceType = test.priceType,
                                mrp = test.unitPrice,
                                isRadiology = isRadiologyTest,
                                isDiscount = isDiscountedPromoTest,
                                null,
                                isDcpFreeTest = test.isDcpFreeTest
                            )
                        )
                    }
                }
            ).also {
                // The apply block runs after the forEach has filled totalPrice, so orderAmount is
                // the rounded full sum, for example 300.7 becomes 301.
                it.orderAmount = totalPrice.roundToInt()
            }
        )
        // launch returns at once, and the price fields are recalculated only when handleResponse
        // receives the apply result.
        repository.viewModelScope.launch(block = CouponApplyTask(repository, request, reqCode))
    }

    /**
     * The response object is cast without a type check in the 5003 branch, so a value of another
     * type throws ClassCastException.
     */
    fun handleResponse(requestCode: Int, responseObject: Any) {
        when (requestCode) {
            5003 -> {
                val response = responseObject as CouponApplyResponse
                // A non-200 status returns without calling onCouponUpdated, and the fields keep
                // the values set by applyCoupon.
                if (response.status != 200) return


                val suppTestsList = mutableListOf<SupplementaryTestsItem>()

                // The total is rebuilt from the unit prices so that paid supplementary tests can
                // be added on top.
                totalPrice = 0f
                for (test in mTestInfoList) {
                    totalPrice += (test.unitPrice ?: 0f)
                }

                // Supplementary tests are deduplicated by suppitemId across all tests, and only
                // the first occurrence is counted; if two tests share paid supplement 7 priced 50,
                // the total grows by 50 once.
                for (testItem in mTestInfoList) {
                    if (!testItem.supplementaryTests.isNullOrEmpty()) {
                        testItem.supplementaryTests?.forEach { suppTestItem ->
                            val isSuppIdAlreadyExists =
                                suppTestsList.any { it.suppitemId == suppTestItem.suppitemId }
                            if (!isSuppIdAlreadyExists) {
                                suppTestsList.add(suppTestItem)
                                if (suppTestItem.isPaidSupplementary == true)
                                    totalPrice += suppTestItem.price?.toFloat() ?: 0f
                            }
                        }
                    }
                }

                val isFreeHcc = response.data?.data?.isFreeHcc == true

                // With a free HCC, the whole orderTotal counts as the coupon discount and the
                // final price equals the test total; the !! calls hold because isFreeHcc was read
                // as true from both data levels.
                if (isFreeHcc) {
                    couponDiscount = orderTotal
                    discountedPrice = totalPrice
                    val coupon = CouponInfo().apply {
                        this.isFreeHcc = true
                        this.code = couponCode
                        discountedAmount = orderTotal
                        campaignId = response.data!!.data!!.campAppliedUniqueId
                    }
                    appliedCoupon = coupon
                    finalPrice = totalPrice
                } else {
                    // The order discount comes straight from the response; a total of 500 with a
                    // discount of 50 gives 450.
                    couponDiscount = response.data?.data?.orderDiscount ?: 0f
                    discountedPrice = totalPrice - couponDiscount

                    // Update each matching test with its coupon discount
                    response.data?.data?.testList?.let { itemList ->
                        for (coupTest in itemList) {
                            // A response code is matched to the first test with the same code, and
                            // codes with no match are skipped.
                            val test = mTestInfoList.find { it.testCode == coupTest?.code }
                            test?.apply {
                                // Any earlier percentage or amount discount is zeroed, so
                                // netAmount reflects only the coupon; netAmount is null when
                                // unitPrice is null.
                                discountPercentage = "0"
                                discountAmount = 0f
                                netAmount =
                                    (unitPrice?.minus(coupTest?.discount ?: 0f))
                                couponItemDiscount = coupTest?.discount
                            }
                        }
                    }

                    // orderTotal is added back to the discounted price, so 450 plus an orderTotal
                    // of 30 gives 480.
                    finalPrice = discountedPrice + orderTotal
                    val coupon = CouponInfo().apply {
                        this.code = couponCode
                        discountedAmount = couponDiscount
                        campaignId = response.data?.data?.campAppliedUniqueId
                    }
                    appliedCoupon = coupon
                }

                // Notify UI with calculated values
                onCouponUpdated(
                    mTestInfoList,
                    totalPrice,
                    discountedPrice,
                    finalPrice,
                    couponDiscount
                )
            }

            // These codes clear the shared coupon without notifying the listener.
            5004, 5006 -> {
                appliedCoupon = null
            }

            // After a removal, remaining tests are re-applied using code 5005 again, while an
            // empty list reports zero totals with the final price equal to orderTotal.
            5005 -> {
                if (mTestInfoList.isNotEmpty())
                //Re-apply campaign after removing campaign
                    applyCoupon(5005, mTestInfoList)
                else {
                    appliedCoupon = null
                    // Notify UI with calculated values
                    onCouponUpdated(mTestInfoList, 0f, 0f, orderTotal, 0f)
                }
            }
        }

    }

    /**
     * A null list sends nothing; otherwise the tracked list is replaced so that the 5005 re-apply
     * uses it.
     */
    fun removeCoupon(testInfoList: MutableList<TestInfoItem>?) {
        testInfoList?.let { itemList ->
            mTestInfoList = itemList
            val request = CouponRemoveRequest(
                attributes = RemoveAttributes(
                    orderId = orderId,
                    campAppliedUniqueId = appliedCoupon?.campaignId
                )
            )
            repository.viewModelScope.launch(block = RemoveCouponAction(repository, request, 5005))

        }

    }

    /**
     * Unlike removeCoupon, this keeps the tracked list and uses the caller's request code, which
     * decides the handleResponse branch that runs.
     */
    fun cancelCoupon(requestCode: Int) {
        val request = CouponRemoveRequest(
            attributes = RemoveAttributes(
                orderId = orderId,
                campAppliedUniqueId = appliedCoupon?.campaignId
            )
        )
        repository.viewModelScope.launch(block = RemoveCouponAction(repository, request, requestCode))
    }
}
