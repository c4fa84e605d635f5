/*
 * Holds one coupon parsed by Gson, mapping snake_case JSON keys through SerializedName; each
 * server field is nullable and defaults to null, so missing keys read as null.
 */
package zalberen.com.zalberen.network.response.coupon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * showMore is a mutable flag with no JSON name that defaults to false; as a constructor property
 * it counts in equals and is parcelled.
 */
@Parcelize
data class CouponItem(
        @SerializedName("discount_upto")
        val discountUpto: Float? = null,
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("discount")
        val discount: Float? = null,
        @SerializedName("max_discount")
        val maxDiscount: Float? = null,
        @SerializedName("campaign_type_name")
        val campaignTypeName: String? = null,
        @SerializedName("discount_type_name")
        val discountTypeName: String? = null,
        @SerializedName("min_cartvalue")
        val minCartvalue: Int? = null,
        var showMore:Boolean = false

) : Parcelable
