package zalberen.com.zalberen.network.response.coupon

import android.os.Parcelable
import app.meta.JsonName
import kotlinx.parcelize.Parcelize

/**
 * Every server field is nullable and defaults to null, so readers must handle absence; showMore
 * has no JSON name, is mutable, and is still carried in the parcel.
 */
@Parcelize
data class CouponItem(
        @JsonName("discount_upto")
        val discountUpto: Float? = null,
        @JsonName("code")
        val code: String? = null,
        @JsonName("name")
        val name: String? = null,
        @JsonName("description")
        val description: String? = null,
        @JsonName("discount")
        val discount: Float? = null,
        @JsonName("max_discount")
        val maxDiscount: Float? = null,
        @JsonName("campaign_type_name")
        val campaignTypeName: String? = null,
        @JsonName("discount_type_name")
        val discountTypeName: String? = null,
        @JsonName("min_cartvalue")
        val minCartvalue: Int? = null,
        var showMore:Boolean = false

) : Parcelable
