/*
 * Holds a postal address with coordinates for a profile update. Gson maps each property to the
 * snake_case key named in its annotation. Every property is nullable and defaults to null, so
 * callers can build an address with only some of its fields set. Unlike the rating request
 * classes, this class only uses Gson annotations and does not implement Parcelable.
 */
package zalberen.com.zalberen.network.request.profile.update

import com.google.gson.annotations.SerializedName

data class Address(@SerializedName("country")
                   val country: String? = null,
                   @SerializedName("pincode")
                   val pincode: Int? = null,
                   @SerializedName("tagging")
                   val tagging: String? = null,
                   @SerializedName("society")
                   val society: String? = null,
                   @SerializedName("address")
                   val address: String? = null,
                   @SerializedName("city")
                   val city: String? = null,
                   @SerializedName("street")
                   val street: String? = null,
                   @SerializedName("latitude")
                   val latitude: Int? = null,
                   @SerializedName("h_no")
                   val hNo: String? = null,
                   @SerializedName("locality")
                   val locality: String? = null,
                   @SerializedName("state")
                   val state: String? = null,
                   @SerializedName("longitude")
                   val longitude: Int? = null)
