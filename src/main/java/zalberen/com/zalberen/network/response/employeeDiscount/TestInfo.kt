package zalberen.com.zalberen.network.response.employeeDiscount

import app.meta.JsonName

/**
 * Flag types differ: the is_addon, package, radiology and similar flags are Int, while the three
 * eligibility flags are Boolean. mspMinPrice is Int, unlike the other amounts, which are Float.
 */
data class TestInfo(
    @JsonName("code")
    val code: String?,
    @JsonName("discount_amount")
    val discountAmount: Float?,
    @JsonName("is_addon")
    val isAddon: Int?,
    @JsonName("is_fixed_price_test")
    val isFixedPriceTest: Int?,
    @JsonName("is_free_dcp_test")
    val isFreeDcpTest: Int?,
    @JsonName("is_l1_eligible")
    val isL1Eligible: Boolean?,
    @JsonName("is_l2_eligible")
    val isL2Eligible: Boolean?,
    @JsonName("is_package")
    val isPackage: Int?,
    @JsonName("is_radiology")
    val isRadiology: Int?,
    @JsonName("is_supplementary")
    val isSupplementary: Int?,
    @JsonName("is_wallet_eligible")
    val isWalletEligible: Boolean?,
    @JsonName("level1_amount")
    val level1Amount: Float?,
    @JsonName("level2_amount")
    val level2Amount: Float?,
    @JsonName("msp_min_price")
    val mspMinPrice: Int?,
    @JsonName("net_price")
    val netPrice: Float?,
    @JsonName("price_type")
    val priceType: String?,
    @JsonName("unit_price")
    val unitPrice: Float?
)
