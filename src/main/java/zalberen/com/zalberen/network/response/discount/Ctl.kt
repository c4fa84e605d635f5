package zalberen.com.zalberen.network.response.discount

import app.meta.JsonName

/**
 * JSON keys, not declaration order, bind each property; any may be absent.
 */
data class Ctl(
    @field:JsonName("coupon_type_2") val couponType2: CouponType2? = null,
    @field:JsonName("coupon_type_3") val couponType3: CouponType3? = null,
    @field:JsonName("coupon_type_1") val couponType1: CouponType1? = null
)
