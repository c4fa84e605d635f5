package zalberen.com.zalberen.network.response.order.track

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.order.summary.PaymentInfoItem
import zalberen.com.zalberen.network.response.patient.search.Age

import app.meta.JsonName

/**
 * Parcelize writes only primary-constructor properties to the Parcel, so a field added in the
 * class body would be lost when passed between screens. Every field is nullable with a null
 * default, so a response missing any key still builds, and readers must null-check each one.
 * currentPhleboLocation and phleboName are var, and changing them changes this data class's equals
 * and hashCode.
 */
@Parcelize
data class OrderTrackData(

	@JsonName("patient_unique_id")
	val patientUniqueId: String? = null,

	@JsonName("gender")
	val gender: Int? = null,

	@JsonName("last_name")
	val lastName: String? = null,

	@JsonName("middle_name")
	val middleName: String? = null,

	@JsonName("relation_type")
	val relationType: String? = null,

	@JsonName("order_confirmed_from_time")
	val orderConfirmedFromTime: String? = null,

	@JsonName("order_confirmed_date")
	val orderConfirmedDate: String? = null,

	@JsonName("order_confirmed_to_time")
	val orderConfirmedToTime: String? = null,

	@JsonName("order_id")
	val orderId: String? = null,

	@JsonName("phlebo_assigned_date_time")
	val phleboAssignedDateTime: String? = null,

	@JsonName("sample_submitted_date_time")
	val sampleSubmittedDateTime: String? = null,

	@JsonName("is_vip_slot")
	val isVipSlot: Boolean? = null,

	@JsonName("is_home_collection")
	val isHomeCollection: Boolean? = null,

	@JsonName("order_booked_date_time")
	val orderBookedDateTime: String? = null,

	@JsonName("sample_collected_date_time")
	val sampleCollectedDateTime: String? = null,

	@JsonName("patient_type")
	val patientType: Int? = null,

	@JsonName("patient_id")
	val patientId: String? = null,

	@JsonName("order_unique_id")
	val orderUniqueId: String? = null,

	@JsonName("dob")
	val dob: String? = null,

	@JsonName("test_info")
	val testInfo: List<TestInfoItem?>? = null,

	@JsonName("phone_number")
	val phoneNumber: String? = null,

	@JsonName("_id")
	val id: String? = null,

	@JsonName("patient_name")
	val patientName: String? = null,

	@JsonName("first_name")
	val firstName: String? = null,

	@JsonName("lab_number")
	val labNumber: String? = null,

	@JsonName("age")
	val age: Age? = null,

	@JsonName("status")
	val status: Int? = null,

	@JsonName("start_location")
	val startPhleboLocation: LocationLatLng? = null,

	@JsonName("end_location")
	val endPhleboLocation: LocationLatLng? = null,

	@JsonName("current_location")
	var currentPhleboLocation: LocationLatLng? = null,

	@JsonName("phlebo_name")
	var phleboName: String? = null,

	@JsonName("is_wallet_mycash_success")
	val isWalletMyCashSuccess: Boolean? = null,

	@JsonName("is_wallet_success")
	val isWalletPromoCashSuccess: Boolean? = null,
	
	@JsonName("payment_info")
	val paymentInfo: List<PaymentInfoItem>? = null,
) : Parcelable
