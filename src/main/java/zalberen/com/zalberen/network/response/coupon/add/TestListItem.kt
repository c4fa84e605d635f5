/*
 * Holds one test entry from a coupon-add response, which Gson fills from the JSON keys named in
 * each field annotation.
 */
package zalberen.com.zalberen.network.response.coupon.add

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class TestListItem(

	@field:SerializedName("code")
	val code: String? = null,

	@field:SerializedName("final_price")
	val finalPrice: Float? = null,

	@field:SerializedName("price_type")
	val priceType: String? = null,

	@field:SerializedName("discount")
	val discount: Float? = null,

	@field:SerializedName("mrp")
	val mrp: Int? = null,

	@field:SerializedName("is_specific_test")
	val isSpecificTest: Boolean? = null,

	@field:SerializedName("is_radiology")
	val isRadiology: Boolean? = null,

	@field:SerializedName("is_discount")
	val isDiscount: Boolean? = null
) : Parcelable
