package zalberen.com.zalberen.network.response.coupon.add

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

@Parcelize
data class Data1(

    @field:JsonName("sale_route_name")
    val saleRouteName: String? = null,

    @field:JsonName("lms_campaign_id")
    val lmsCampaignId: Int? = null,

    @field:JsonName("reward_value")
    val rewardValue: String? = null,

    @field:JsonName("discount")
    val discount: Float? = null,

    @field:JsonName("discount_type_name")
    val discountTypeName: String? = null,

    @field:JsonName("is_free_hcc")
    val isFreeHcc: Boolean? = null,

    @field:JsonName("test_list")
    val testList: List<TestListItem?>? = null,

    @field:JsonName("report_required")
    val reportRequired: Boolean? = null,

    @field:JsonName("sale_route_id")
    val saleRouteId: String? = null,

    @field:JsonName("is_code_applied")
    val isCodeApplied: Boolean? = null,

    @field:JsonName("order_discount")
    val orderDiscount: Float? = null,

    @field:JsonName("src_of_business_name")
    val srcOfBusinessName: String? = null,

    @field:JsonName("order_amount")
    val orderAmount: Float? = null,

    @field:JsonName("src_of_business_id")
    val srcOfBusinessId: String? = null,

    @field:JsonName("platform_name")
    val platformName: String? = null,

    @field:JsonName("max_discount")
    val maxDiscount: String? = null,

    @field:JsonName("campaign_type_name")
    val campaignTypeName: String? = null,

    @field:JsonName("loyal_reward_name")
    val loyalRewardName: String? = null,

    @field:JsonName("camp_applied_unique_id")
    val campAppliedUniqueId: String? = null,

    @field:JsonName("min_cartvalue")
    val minCartvalue: Int? = null,

    @field:JsonName("is_bank_offer")
    val isBankOffer: Boolean? = null,

    @field:JsonName("bank_name")
    val bankName: String? = null,

    @field:JsonName("bin_number")
    val binNumber: String? = null,

    @field:JsonName("bank_payment_type")
    val bankPaymentType: String? = null

) : Parcelable
