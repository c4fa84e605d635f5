/*
 * One test's pricing and eligibility entry in the employee discount payload, filled by Gson from
 * the annotated JSON keys.
 */
package zalberen.com.zalberen.network.response.employeeDiscount

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so an absent key reads as null. Flags come in two forms: is_addon,
 * is_package and similar arrive as Int, while the L1, L2 and wallet eligibility flags arrive as
 * Boolean, so each needs checking by its declared type.
 */
data class TestInfo(
    @SerializedName("code")
    val code: String?,
    @SerializedName("discount_amount")
    val discountAmount: Float?,
    @SerializedName("is_addon")
    val isAddon: Int?,
    @SerializedName("is_fixed_price_test")
    val isFixedPriceTest: Int?,
    @SerializedName("is_free_dcp_test")
    val isFreeDcpTest: Int?,
    @SerializedName("is_l1_eligible")
    val isL1Eligible: Boolean?,
    @SerializedName("is_l2_eligible")
    val isL2Eligible: Boolean?,
    @SerializedName("is_package")
    val isPackage: Int?,
    @SerializedName("is_radiology")
    val isRadiology: Int?,
    @SerializedName("is_supplementary")
    val isSupplementary: Int?,
    @SerializedName("is_wallet_eligible")
    val isWalletEligible: Boolean?,
    @SerializedName("level1_amount")
    val level1Amount: Float?,
    @SerializedName("level2_amount")
    val level2Amount: Float?,
    @SerializedName("msp_min_price")
    val mspMinPrice: Int?,
    @SerializedName("net_price")
    val netPrice: Float?,
    @SerializedName("price_type")
    val priceType: String?,
    @SerializedName("unit_price")
    val unitPrice: Float?
)
