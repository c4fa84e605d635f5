/*
 * Holds one order summary parsed from a JSON response and lets it move between Android components.
 * Gson fills each property from the JSON key named in its @SerializedName annotation. Parcelize
 * writes the same properties into a Parcel and reads them back, including the nested slot, wallet,
 * address, discount, coupon, invoice and lab objects, so those types must also be types Parcelize
 * can handle. Every constructor parameter defaults to null, so Kotlin also emits a no-argument
 * constructor. A key missing from the JSON therefore leaves its property null, and callers must
 * handle null for every flag, amount and nested object.
 */
package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

import zalberen.com.zalberen.network.request.discount.DiscountInfo
import zalberen.com.zalberen.network.response.address.Address
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.order.update.SlotInfo
import zalberen.com.zalberen.network.response.patient.search.DocumentItem

/**
 * Several keys fill properties under other names: center_details fills labItem, show_slot_visit
 * fills isShowVisitCharges, is_patient_type_modified fills isPatientTypeUpdated,
 * collected_by_service_type fills collectedPhleboService, and __v fills V. Only slotInfo,
 * discountInfo and labItem are var, so they are the only fields that can be reassigned after
 * parsing. The documents and collectedPhleboService lists are mutable, so their contents can
 * change in place, and they may hold null entries. The data class builds equals and hashCode from
 * all of these properties, so reassigning a field or editing a list changes how an instance
 * compares once it sits in a set or serves as a map key. The four money amounts are Float, while
 * homeCollectionCharges is an Int.
 */
@Parcelize
data class OrderInfoItem(
    @field:SerializedName("is_cash_on_collection")
    val isCashOnCollection: Boolean? = null,

    @field:SerializedName("documents")
    val documents: MutableList<DocumentItem?>? = null,

    @field:SerializedName("actual_amount")
    val actualAmount: Float? = null,

    @field:SerializedName("source")
    val source: Int? = null,

    @field:SerializedName("collected_by")
    val collectedBy: String? = null,

    @field:SerializedName("amount_after_discount")
    val amountAfterDiscount: Float? = null,

    @field:SerializedName("offline")
    val offline: Boolean? = null,

    @field:SerializedName("created_date_time")
    val createdDateTime: String? = null,

    @field:SerializedName("lab_number_prefix")
    val labNumberPrefix: String? = null,

    @field:SerializedName("__v")
    val V: Int? = null,

    @field:SerializedName("eligible_for_lead")
    val eligibleForLead: Boolean? = null,

    @field:SerializedName("currency")
    val currency: String? = null,

    @field:SerializedName("registration_lab_code")
    val registrationLabCode: String? = null,

    @field:SerializedName("lab_number")
    val labNumber: String? = null,

    @field:SerializedName("slot_info")
    var slotInfo: SlotInfo? = null,

    @field:SerializedName("wallet_info")
    val walletInfo: WalletInfo? = null,

    @field:SerializedName("address")
    val address: Address? = null,

    @field:SerializedName("discount_info")
    var discountInfo: DiscountInfo? = null,

    @field:SerializedName("payment_status")
    val paymentStatus: Int? = null,

    @field:SerializedName("home_collection_charges")
    val homeCollectionCharges: Int? = null,

    @field:SerializedName("registration_lab")
    val registrationLab: String? = null,

    @field:SerializedName("is_vip_slot")
    val isVipSlot: Boolean? = null,

    @field:SerializedName("created_by")
    val createdBy: String? = null,

    @field:SerializedName("is_home_collection")
    val isHomeCollection: Boolean? = null,

    @field:SerializedName("is_lab_visit")
    val isLabVisit: Boolean? = null,

    @field:SerializedName("is_coupon_success")
    val isCouponSuccess: Boolean? = null,

    @field:SerializedName("coupon_info")
    val couponInfo: CouponInfo? = null,

    @field:SerializedName("order_unique_id")
    val orderUniqueId: String? = null,

    @field:SerializedName("modified_by")
    val modifiedBy: String? = null,

    @field:SerializedName("paid_amount")
    val paidAmount: Float? = null,

    @field:SerializedName("refund_amount")
    val refundAmount: Float? = null,

    @field:SerializedName("modified_date_time")
    val modifiedDateTime: String? = null,

    @field:SerializedName("patient_last_name")
    val patientLastName: String? = null,

    @field:SerializedName("patient_name")
    val patientName: String? = null,

    @field:SerializedName("_id")
    val id: String? = null,

    @field:SerializedName("status")
    val status: Int? = null,

    @field:SerializedName("invoice")
    val invoice: Invoice? = null,

    @field:SerializedName("patient_type")
    val patientType: Int? = null,

    @field:SerializedName("parent_order_id")
    val parentOrderId: String? = null,

    @field:SerializedName("is_covid_order")
    val isCovidOrder: Boolean? = null,

    @field:SerializedName("is_credit_customer")
    val isCreditCustomer: Boolean? = null,

    @field:SerializedName("is_slot_updated")
    val isSlotUpdated: Boolean? = null,

    @field:SerializedName("is_wallet_success")
    val isWalletSuccess: Boolean? = null,

    @field:SerializedName("is_wallet_mycash_success")
    val isWalletMyCashSuccess: Boolean? = null,

    @field:SerializedName("is_patient_type_modified")
    val isPatientTypeUpdated: Boolean? = null,

    @field:SerializedName("last_patient_type")
    val lastPatientType: Int? = null,

    @field:SerializedName("remarks")
    val remarks: String? = null,

    @field:SerializedName("center_details")
    var labItem: LabItem? = null,

    @field:SerializedName("is_cghs_customer")
    val isCghsCustomer: Boolean? = null,

    @field:SerializedName("is_patient_type_validated")
    val isPatientTypeValidated: Boolean? = null,

    @field:SerializedName("show_slot_visit")
    val isShowVisitCharges: Boolean? = null,

    @field:SerializedName("collected_by_service_type")
    val collectedPhleboService : MutableList<Int?>? = null,

    @field:SerializedName("ascvd_survey_id")
    val ascvdSurveyId : String? = null,

    @field:SerializedName("is_child_coupon_applied")
    val isChildCouponApplied: Boolean? = null,

    ) : Parcelable
