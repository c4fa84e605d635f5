package zalberen.com.zalberen.network.response.order.track

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.order.summary.PaymentInfoItem
import zalberen.com.zalberen.network.response.patient.search.Age

import app.meta.b_2

/**
 * Parcelize writes only primary-constructor properties to the Parcel, so a field added in the
 * class body would be lost when passed between screens. Every field is nullable with a null
 * default, so a response missing any key still builds, and readers must null-check each one.
 * currentPhleboLocation and phleboName are var, and changing them changes this data class's equals
 * and hashCode.
 */
@Parcelize
data class OrderTrackData(

	@b_2("patient_unique_id")
	val patientUniqueId: String? = null,

	@b_2("gender")
	val gender: Int? = null,

	@b_2("last_name")
	val lastName: String? = null,

	@b_2("middle_name")
	val middleName: String? = null,

	@b_2("relation_type")
	val relationType: String? = null,

	@b_2("order_confirmed_from_time")
	val orderConfirmedFromTime: String? = null,

	@b_2("order_confirmed_date")
	val orderConfirmedDate: String? = null,

	@b_2("order_confirmed_to_time")
	val orderConfirmedToTime: String? = null,

	@b_2("order_id")
	val orderId: String? = null,

	@b_2("phlebo_assigned_date_time")
	val phleboAssignedDateTime: String? = null,

	@b_2("sample_submitted_date_time")
	val sampleSubmittedDateTime: String? = null,

	@b_2("is_vip_slot")
	val isVipSlot: Boolean? = null,

	@b_2("is_home_collection")
	val isHomeCollection: Boolean? = null,

	@b_2("order_booked_date_time")
	val orderBookedDateTime: String? = null,

	@b_2("sample_collected_date_time")
	val sampleCollectedDateTime: String? = null,

	@b_2("patient_type")
	val patientType: Int? = null,

	@b_2("patient_id")
	val patientId: String? = null,

	@b_2("order_unique_id")
	val orderUniqueId: String? = null,

	@b_2("dob")
	val dob: String? = null,

	@b_2("test_info")
	val testInfo: List<TestInfoItem?>? = null,

	@b_2("phone_number")
	val phoneNumber: String? = null,

	@b_2("_id")
	val id: String? = null,

	@b_2("patient_name")
	val patientName: String? = null,

	@b_2("first_name")
	val firstName: String? = null,

	@b_2("lab_number")
	val labNumber: String? = null,

	@b_2("age")
	val age: Age? = null,

	@b_2("status")
	val status: Int? = null,

	@b_2("start_location")
	val startPhleboLocation: LocationLatLng? = null,

	@b_2("end_location")
	val endPhleboLocation: LocationLatLng? = null,

	@b_2("current_location")
	var currentPhleboLocation: LocationLatLng? = null,

	@b_2("phlebo_name")
	var phleboName: String? = null,

	@b_2("is_wallet_mycash_success")
	val isWalletMyCashSuccess: Boolean? = null,

	@b_2("is_wallet_success")
	val isWalletPromoCashSuccess: Boolean? = null,
	
	@b_2("payment_info")
	val paymentInfo: List<PaymentInfoItem>? = null,
) : Parcelable
