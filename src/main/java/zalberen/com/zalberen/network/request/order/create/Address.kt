/*
 * Holds a delivery address for order creation, with every field a nullable var defaulting to null,
 * so callers can fill it piecemeal after construction.
 */
package zalberen.com.zalberen.network.request.order.create

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other string fields, pincode is numeric.
 */
data class Address(@SerializedName("country") var country: String? = null,
    @SerializedName("pincode") var pincode: Int? = null,
    @SerializedName("society") var society: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("street") var street: String? = null,
    @SerializedName("h_no") var hNo: String? = null,
    @SerializedName("locality") var locality: String? = null,
    @SerializedName("state") var state: String? = null)
