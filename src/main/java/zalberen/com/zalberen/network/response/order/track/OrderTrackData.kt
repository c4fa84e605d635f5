/*
 * Holds one order-tracking record parsed from JSON, where each property is bound to its JSON key
 * by @SerializedName rather than by its Kotlin name. Some keys differ from their property, such as
 * start_location for startPhleboLocation and is_wallet_success for isWalletPromoCashSuccess, so a
 * property can be renamed freely but changing a key string stops that field from being filled.
 * Every property is nullable and defaults to null, so callers must handle absent keys and null
 * list entries in testInfo.
 */
package zalberen.com.zalberen.network.response.order.track

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.order.summary.PaymentInfoItem
import zalberen.com.zalberen.network.response.patient.search.Age

import com.google.gson.annotations.SerializedName

@Parcelize
data class OrderTrackData(

	@SerializedName("patient_unique_id")
	val patientUniqueId: String? = null,

	@SerializedName("gender")
	val gender: Int? = null,

	@SerializedName("last_name")
	val lastName: String? = null,

	@SerializedName("middle_name")
	val middleName: String? = null,

	@SerializedName("relation_type")
	val relationType: String? = null,

	@SerializedName("order_confirmed_from_time")
	val orderConfirmedFromTime: String? = null,

	@SerializedName("order_confirmed_date")
	val orderConfirmedDate: String? = null,

	@SerializedName("order_confirmed_to_time")
	val orderConfirmedToTime: String? = null,

	@SerializedName("order_id")
	val orderId: String? = null,

	@SerializedName("phlebo_assigned_date_time")
	val phleboAssignedDateTime: String? = null,

	@SerializedName("sample_submitted_date_time")
	val sampleSubmittedDateTime: String? = null,

	@SerializedName("is_vip_slot")
	val isVipSlot: Boolean? = null,

	@SerializedName("is_home_collection")
	val isHomeCollection: Boolean? = null,

	@SerializedName("order_booked_date_time")
	val orderBookedDateTime: String? = null,

	@SerializedName("sample_collected_date_time")
	val sampleCollectedDateTime: String? = null,

	@SerializedName("patient_type")
	val patientType: Int? = null,

	@SerializedName("patient_id")
	val patientId: String? = null,

	@SerializedName("order_unique_id")
	val orderUniqueId: String? = null,

	@SerializedName("dob")
	val dob: String? = null,

	@SerializedName("test_info")
	val testInfo: List<TestInfoItem?>? = null,

	@SerializedName("phone_number")
	val phoneNumber: String? = null,

	@SerializedName("_id")
	val id: String? = null,

	@SerializedName("patient_name")
	val patientName: String? = null,

	@SerializedName("first_name")
	val firstName: String? = null,

	@SerializedName("lab_number")
	val labNumber: String? = null,

	@SerializedName("age")
	val age: Age? = null,

	@SerializedName("status")
	val status: Int? = null,

	@SerializedName("start_location")
	val startPhleboLocation: LocationLatLng? = null,

	@SerializedName("end_location")
	val endPhleboLocation: LocationLatLng? = null,

	@SerializedName("current_location")
	var currentPhleboLocation: LocationLatLng? = null,

	@SerializedName("phlebo_name")
	var phleboName: String? = null,

	@SerializedName("is_wallet_mycash_success")
	val isWalletMyCashSuccess: Boolean? = null,

	@SerializedName("is_wallet_success")
	val isWalletPromoCashSuccess: Boolean? = null,
	
	@SerializedName("payment_info")
	val paymentInfo: List<PaymentInfoItem>? = null,
) : Parcelable
