package zalberen.com.zalberen.network.request.lplDiscount

import app.meta.JsonName

/**
 * The is_* flags are Int, not Boolean, so the type allows values other than 0 and 1. Prices are
 * Float and can lose precision.
 */
data class EmployeeTestItem(
   @JsonName("code")
    val code: String? = null,
   @JsonName("net_price")
    val netPrice: Float?=null,
   @JsonName("unit_price")
    val unitPrice:Float?=null,
    @JsonName("msp_min_price")
    val mspPrice: Float?=null,
    @JsonName("price_type")
    val priceType: String?=null,
    @JsonName("is_package")
    val isPackage : Int?=null,
    @JsonName("is_supplementary")
    val isSupplementary :Int?=null,
    @JsonName("is_free_dcp_test")
    val isFreeDcpTest: Int?=null,
    @JsonName("is_radiology")
    val isRadiology: Int?=null,
    @JsonName("is_addon")
    val isAddon: Int?=null,
    @JsonName("is_fixed_price_test")
    val isFixedPriceTest: Int?=null
)
