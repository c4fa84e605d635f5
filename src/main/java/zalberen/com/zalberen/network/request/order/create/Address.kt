package zalberen.com.zalberen.network.request.order.create

import app.meta.JsonName

/**
 * Fields are mutable for filling in step by step; pincode is an Int, so leading zeros cannot be
 * carried.
 */
data class Address(@JsonName("country") var country: String? = null,
    @JsonName("pincode") var pincode: Int? = null,
    @JsonName("society") var society: String? = null,
    @JsonName("address") var address: String? = null,
    @JsonName("city") var city: String? = null,
    @JsonName("street") var street: String? = null,
    @JsonName("h_no") var hNo: String? = null,
    @JsonName("locality") var locality: String? = null,
    @JsonName("state") var state: String? = null)
