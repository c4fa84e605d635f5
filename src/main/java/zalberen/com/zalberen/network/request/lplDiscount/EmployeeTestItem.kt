package zalberen.com.zalberen.network.request.lplDiscount

import app.meta.b_2

/**
 * The is_* flags are Int, not Boolean, so the type allows values other than 0 and 1. Prices are
 * Float and can lose precision.
 */
data class EmployeeTestItem(
   @b_2("code")
    val code: String? = null,
   @b_2("net_price")
    val netPrice: Float?=null,
   @b_2("unit_price")
    val unitPrice:Float?=null,
    @b_2("msp_min_price")
    val mspPrice: Float?=null,
    @b_2("price_type")
    val priceType: String?=null,
    @b_2("is_package")
    val isPackage : Int?=null,
    @b_2("is_supplementary")
    val isSupplementary :Int?=null,
    @b_2("is_free_dcp_test")
    val isFreeDcpTest: Int?=null,
    @b_2("is_radiology")
    val isRadiology: Int?=null,
    @b_2("is_addon")
    val isAddon: Int?=null,
    @b_2("is_fixed_price_test")
    val isFixedPriceTest: Int?=null
)
