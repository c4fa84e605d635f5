package zalberen.com.zalberen.network.response.coupon.add

import android.os.Parcelable

import app.meta.JsonName

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed in a Bundle; every field defaults to null, so a missing JSON key
 * stays null.
 */
@Parcelize
data class TestListItem(

	@field:JsonName("code")
	val code: String? = null,

	@field:JsonName("final_price")
	val finalPrice: Float? = null,

	@field:JsonName("price_type")
	val priceType: String? = null,

	@field:JsonName("discount")
	val discount: Float? = null,

	@field:JsonName("mrp")
	val mrp: Int? = null,

	@field:JsonName("is_specific_test")
	val isSpecificTest: Boolean? = null,

	@field:JsonName("is_radiology")
	val isRadiology: Boolean? = null,

	@field:JsonName("is_discount")
	val isDiscount: Boolean? = null
) : Parcelable
