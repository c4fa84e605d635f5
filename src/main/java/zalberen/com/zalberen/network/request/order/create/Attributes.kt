/*
 * Carries the create-order fields, all nullable and mutable, so a caller sets only those an order
 * needs.
 */
package zalberen.com.zalberen.network.request.order.create

import com.google.gson.annotations.SerializedName

/**
 * Address is the response package's type, fully qualified because it shares its simple name with
 * this package's Address.
 */
data class Attributes(@SerializedName("address") var address: zalberen.com.zalberen.network.response.address.Address? = null,
    @SerializedName("patient_id") var patientId: String? = null,
    @SerializedName("order_type") var orderType: String? = null,
    @SerializedName("patient_type") var patientType: Int? = null,
    @SerializedName("lab_code") var labCode: String? = null,
    @SerializedName("warehouse_code") var warHouseCode: String? = null,
    @SerializedName("parent_order_id") var parentOrderId: String? = null,
    @SerializedName("lead_id") var leadId: String? = null,
    @SerializedName("vendor_code") var vendorCode: String? = null)
