/*
 * Holds one response payload for a coupon or campaign, read from JSON by Gson and passed between
 * Android components as a Parcelable. Each @field:SerializedName puts the annotation on the
 * backing field, which is what Gson reads by reflection, so the snake_case JSON keys map onto
 * these camelCase properties. Every property is nullable and defaults to null, so callers must
 * handle any key being absent. Some amounts are typed differently: discount is Float, maxDiscount
 * is String and minCartvalue is Int.
 */
package zalberen.com.zalberen.network.response.coupon.add

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so keys missing from the JSON stay null. Parcelize builds the parcel code from
 * these properties, so TestListItem must itself be parcelable.
 */
@Parcelize
data class Data1(

    @field:SerializedName("sale_route_name")
    val saleRouteName: String? = null,

    @field:SerializedName("lms_campaign_id")
    val lmsCampaignId: Int? = null,

    @field:SerializedName("reward_value")
    val rewardValue: String? = null,

    @field:SerializedName("discount")
    val discount: Float? = null,

    @field:SerializedName("discount_type_name")
    val discountTypeName: String? = null,

    @field:SerializedName("is_free_hcc")
    val isFreeHcc: Boolean? = null,

    @field:SerializedName("test_list")
    val testList: List<TestListItem?>? = null,

    @field:SerializedName("report_required")
    val reportRequired: Boolean? = null,

    @field:SerializedName("sale_route_id")
    val saleRouteId: String? = null,

    @field:SerializedName("is_code_applied")
    val isCodeApplied: Boolean? = null,

    @field:SerializedName("order_discount")
    val orderDiscount: Float? = null,

    @field:SerializedName("src_of_business_name")
    val srcOfBusinessName: String? = null,

    @field:SerializedName("order_amount")
    val orderAmount: Float? = null,

    @field:SerializedName("src_of_business_id")
    val srcOfBusinessId: String? = null,

    @field:SerializedName("platform_name")
    val platformName: String? = null,

    @field:SerializedName("max_discount")
    val maxDiscount: String? = null,

    @field:SerializedName("campaign_type_name")
    val campaignTypeName: String? = null,

    @field:SerializedName("loyal_reward_name")
    val loyalRewardName: String? = null,

    @field:SerializedName("camp_applied_unique_id")
    val campAppliedUniqueId: String? = null,

    @field:SerializedName("min_cartvalue")
    val minCartvalue: Int? = null,

    @field:SerializedName("is_bank_offer")
    val isBankOffer: Boolean? = null,

    @field:SerializedName("bank_name")
    val bankName: String? = null,

    @field:SerializedName("bin_number")
    val binNumber: String? = null,

    @field:SerializedName("bank_payment_type")
    val bankPaymentType: String? = null

) : Parcelable
