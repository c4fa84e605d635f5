package zalberen.com.zalberen.network.response.employeeDiscount

import app.meta.b_2

/**
 * Flag types differ: the is_addon, package, radiology and similar flags are Int, while the three
 * eligibility flags are Boolean. mspMinPrice is Int, unlike the other amounts, which are Float.
 */
data class TestInfo(
    @b_2("code")
    val code: String?,
    @b_2("discount_amount")
    val discountAmount: Float?,
    @b_2("is_addon")
    val isAddon: Int?,
    @b_2("is_fixed_price_test")
    val isFixedPriceTest: Int?,
    @b_2("is_free_dcp_test")
    val isFreeDcpTest: Int?,
    @b_2("is_l1_eligible")
    val isL1Eligible: Boolean?,
    @b_2("is_l2_eligible")
    val isL2Eligible: Boolean?,
    @b_2("is_package")
    val isPackage: Int?,
    @b_2("is_radiology")
    val isRadiology: Int?,
    @b_2("is_supplementary")
    val isSupplementary: Int?,
    @b_2("is_wallet_eligible")
    val isWalletEligible: Boolean?,
    @b_2("level1_amount")
    val level1Amount: Float?,
    @b_2("level2_amount")
    val level2Amount: Float?,
    @b_2("msp_min_price")
    val mspMinPrice: Int?,
    @b_2("net_price")
    val netPrice: Float?,
    @b_2("price_type")
    val priceType: String?,
    @b_2("unit_price")
    val unitPrice: Float?
)
