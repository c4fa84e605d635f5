package zalberen.com.zalberen.network.response.coupon

import android.os.Parcelable
import app.meta.JsonName
import kotlinx.parcelize.Parcelize

/**
 * Both the list and each entry may be null, so callers must skip null coupons.
 */
@Parcelize
data class CouponListResponse(
        @JsonName("data")
       val data: List<CouponItem?>? = null,
        @JsonName("message")
       val message: String? = null,
        @JsonName("status")
       val status: Int? = null
) : Parcelable
