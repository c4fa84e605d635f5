/*
 * Gson model grouping the three coupon-type responses, each read from its own snake_case key and
 * left null when absent.
 */
package zalberen.com.zalberen.network.response.discount

import com.google.gson.annotations.SerializedName

data class Ctl(
    @field:SerializedName("coupon_type_2") val couponType2: CouponType2? = null,
    @field:SerializedName("coupon_type_3") val couponType3: CouponType3? = null,
    @field:SerializedName("coupon_type_1") val couponType1: CouponType1? = null
)
