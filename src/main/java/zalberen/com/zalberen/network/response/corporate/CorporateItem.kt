/*
 * Gson maps one corporate record from JSON onto this class using the SerializedName keys. Every
 * field is nullable and defaults to null, so a key missing from the payload leaves its field null.
 */
package zalberen.com.zalberen.network.response.corporate

import com.google.gson.annotations.SerializedName

data class CorporateItem(
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("domain") val domain: String? = null,
    @field:SerializedName("city") val city: String? = null,
    @field:SerializedName("is_active") val isActive: String? = null,
    @field:SerializedName("is_for_ecommerce") val isForEcommerce: String? = null,
    @field:SerializedName("invoice_account") val invoiceAccount: String? = null,
    @field:SerializedName("customers") val customers: List<CustomersItem?>? = null,
    @field:SerializedName("credit_customer") val creditCustomer: Boolean? = null,
    @field:SerializedName("ctl_customer") val isCtlCustomer: Boolean? = null,
    @field:SerializedName("cghs_customer") val isCghsCustomer: Boolean? = null

)
