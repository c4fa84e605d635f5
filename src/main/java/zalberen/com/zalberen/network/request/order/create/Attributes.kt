package zalberen.com.zalberen.network.request.order.create

import app.meta.JsonName

/**
 * address takes the response-package Address, not the request Address beside this class; the JSON
 * key for warHouseCode stays warehouse_code.
 */
data class Attributes(@JsonName("address") var address: zalberen.com.zalberen.network.response.address.Address? = null,
    @JsonName("patient_id") var patientId: String? = null,
    @JsonName("order_type") var orderType: String? = null,
    @JsonName("patient_type") var patientType: Int? = null,
    @JsonName("lab_code") var labCode: String? = null,
    @JsonName("warehouse_code") var warHouseCode: String? = null,
    @JsonName("parent_order_id") var parentOrderId: String? = null,
    @JsonName("lead_id") var leadId: String? = null,
    @JsonName("vendor_code") var vendorCode: String? = null)
