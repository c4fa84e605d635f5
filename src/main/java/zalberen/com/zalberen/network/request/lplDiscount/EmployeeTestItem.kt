/*
 * Gson-mapped test line for a discount request, carrying a code, three Float prices, a price type
 * and several Int flags.
 */
package zalberen.com.zalberen.network.request.lplDiscount

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so an item can be built by naming only some fields;
 * the flags are Int rather than Boolean, so their JSON values are numbers.
 */
data class EmployeeTestItem(
   @SerializedName("code")
    val code: String? = null,
   @SerializedName("net_price")
    val netPrice: Float?=null,
   @SerializedName("unit_price")
    val unitPrice:Float?=null,
    @SerializedName("msp_min_price")
    val mspPrice: Float?=null,
    @SerializedName("price_type")
    val priceType: String?=null,
    @SerializedName("is_package")
    val isPackage : Int?=null,
    @SerializedName("is_supplementary")
    val isSupplementary :Int?=null,
    @SerializedName("is_free_dcp_test")
    val isFreeDcpTest: Int?=null,
    @SerializedName("is_radiology")
    val isRadiology: Int?=null,
    @SerializedName("is_addon")
    val isAddon: Int?=null,
    @SerializedName("is_fixed_price_test")
    val isFixedPriceTest: Int?=null
)
