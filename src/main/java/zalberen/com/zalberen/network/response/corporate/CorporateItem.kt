package zalberen.com.zalberen.network.response.corporate

import app.meta.JsonName

/**
 * Every property is nullable and defaults to null, so readers must handle absence. isActive and
 * isForEcommerce are strings, while the three customer-type flags are Boolean.
 */
data class CorporateItem(
    @field:JsonName("id") val id: Int? = null,
    @field:JsonName("name") val name: String? = null,
    @field:JsonName("domain") val domain: String? = null,
    @field:JsonName("city") val city: String? = null,
    @field:JsonName("is_active") val isActive: String? = null,
    @field:JsonName("is_for_ecommerce") val isForEcommerce: String? = null,
    @field:JsonName("invoice_account") val invoiceAccount: String? = null,
    @field:JsonName("customers") val customers: List<CustomersItem?>? = null,
    @field:JsonName("credit_customer") val creditCustomer: Boolean? = null,
    @field:JsonName("ctl_customer") val isCtlCustomer: Boolean? = null,
    @field:JsonName("cghs_customer") val isCghsCustomer: Boolean? = null

)
