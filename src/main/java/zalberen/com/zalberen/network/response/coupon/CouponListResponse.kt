/*
 * Wraps a coupon list response: status, message and data are each null when their key is absent,
 * and entries in data may be null too.
 */
package zalberen.com.zalberen.network.response.coupon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponListResponse(
        @SerializedName("data")
       val data: List<CouponItem?>? = null,
        @SerializedName("message")
       val message: String? = null,
        @SerializedName("status")
       val status: Int? = null
) : Parcelable
