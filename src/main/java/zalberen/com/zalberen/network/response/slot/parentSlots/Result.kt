/*
 * Holds one record parsed by Gson from a JSON response, combining patient details, billing
 * amounts, status codes, audit fields and nested address, doctor, patient-id and slot objects into
 * a single immutable-by-default value. Gson fills it by matching each JSON key in the
 * @SerializedName annotations, so renaming a Kotlin property never changes the wire format, but
 * changing an annotation string silently leaves that property null. Nested objects are parsed by
 * their own classes in the same pass, so a shape mismatch inside address or slot_info fails the
 * whole record, not just that field.
 */
package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.request.order.update.DoctorInfo
import zalberen.com.zalberen.network.response.address.Address

/**
 * Every parameter has a null default, so Kotlin also emits a no-argument constructor, which Gson
 * uses; keys missing from the JSON therefore stay null rather than causing an error, and callers
 * must null-check every field, including flags such as isPrepaid. Amount fields are Float except
 * refundAmount, which is Int, so a fractional refund value in the JSON cannot be read into it.
 * slotInfo alone is var, letting callers replace the slot after parsing; because equals and
 * hashCode cover it, doing so changes this record's equality and breaks lookups in hashed sets or
 * maps that already hold it.
 */
data class Result(

    @SerializedName("__v")
    val v: String? = null,


    @SerializedName("_id")
    val id: String? = null,


    @SerializedName("actual_amount")
    val actualAmount: Float? = null,


    @SerializedName("address")
    val address: Address? = null,


    @SerializedName("amount_after_discount")
    val amountAfterDiscount: Float? = null,


    @SerializedName("caller_relationship")
    val callerRelationship: String? = null,


    @SerializedName("collected_by")
    val collectedBy: String? = null,


    @SerializedName("created_by")
    val createdBy: String? = null,


    @SerializedName("created_by_name")
    val createdByName: String? = null,


    @SerializedName("created_date_time")
    val createdDateTime: String? = null,


    @SerializedName("currency")
    val currency: String? = null,


    @SerializedName("current_day_routing_status")
    val currentDayRoutingStatus: Int? = null,


    @SerializedName("data_area_id")
    val dataAreaId: String? = null,


    @SerializedName("docs_required")
    val docsRequired: Boolean? = null,


    @SerializedName("doctor_info")
    val doctorInfo: DoctorInfo? = null,


    @SerializedName("home_collection_charges")
    val homeCollectionCharges: Float? = null,


    @SerializedName("is_assigned_by_algo")
    val isAssignedByAlgo: Boolean? = null,


    @SerializedName("is_cancel_order_lead")
    val isCancelOrderLead: Boolean? = null,


    @SerializedName("is_cash_on_collection")
    val isCashOnCollection: Boolean? = null,


    @SerializedName("is_cghs_customer")
    val isCghsCustomer: Boolean? = null,


    @SerializedName("is_coupon_success")
    val isCouponSuccess: Boolean? = null,


    @SerializedName("is_covid_order")
    val isCovidOrder: Boolean? = null,


    @SerializedName("is_credit_customer")
    val isCreditCustomer: Boolean? = null,


    @SerializedName("is_ctl_coupon_applied")
    val isCtlCouponApplied: Boolean? = null,


    @SerializedName("is_ctl_customer")
    val isCtlCustomer: Boolean? = null,


    @SerializedName("is_docs_uploaded")
    val isDocsUploaded: Boolean? = null,


    @SerializedName("is_fasting_pp")
    val isFastingPp: Boolean? = null,


    @SerializedName("is_franchise")
    val isFranchise: Boolean? = null,


    @SerializedName("is_home_collection")
    val isHomeCollection: Boolean? = null,


    @SerializedName("is_manually_entered")
    val isManuallyEntered: Boolean? = null,


    @SerializedName("is_patient_type_validated")
    val isPatientTypeValidated: Boolean? = null,


    @SerializedName("is_prepaid")
    val isPrepaid: Boolean? = null,


    @SerializedName("is_push_notification_sent")
    val isPushNotificationSent: Boolean? = null,


    @SerializedName("is_slot_updated")
    val isSlotUpdated: Boolean? = null,


    @SerializedName("is_vip_slot")
    val isVipSlot: Boolean? = null,


    @SerializedName("max_phlebo_wp")
    val maxPhleboWp: Int? = null,


    @SerializedName("modified_by")
    val modifiedBy: String? = null,


    @SerializedName("modified_by_name")
    val modifiedByName: String? = null,


    @SerializedName("modified_date_time")
    val modifiedDateTime: String? = null,


    @SerializedName("modified_source")
    val modifiedSource: Int? = null,


    @SerializedName("order_completed_by")
    val orderCompletedBy: String? = null,


    @SerializedName("order_completed_source")
    val orderCompletedSource: Int? = null,


    @SerializedName("order_unique_id")
    val orderUniqueId: String? = null,


    @SerializedName("paid_amount")
    val paidAmount: Float? = null,


    @SerializedName("patient_caller_name")
    val patientCallerName: String? = null,


    @SerializedName("patient_dob")
    val patientDob: String? = null,


    @SerializedName("patient_first_name")
    val patientFirstName: String? = null,


    @SerializedName("patient_gender")
    val patientGender: Int? = null,


    @SerializedName("patient_id")
    val patientId: PatientId? = null,


    @SerializedName("patient_last_name")
    val patientLastName: String? = null,


    @SerializedName("patient_middle_name")
    val patientMiddleName: String? = null,


    @SerializedName("patient_name")
    val patientName: String? = null,


    @SerializedName("patient_phone_number")
    val patientPhoneNumber: String? = null,


    @SerializedName("patient_salutation")
    val patientSalutation: String? = null,


    @SerializedName("patient_type")
    val patientType: Int? = null,


    @SerializedName("payment_status")
    val paymentStatus: Int? = null,


    @SerializedName("phlebo_assigned_date")
    val phleboAssignedDate: String? = null,


    @SerializedName("pp_status")
    val ppStatus: Int? = null,


    @SerializedName("refund_amount")
    val refundAmount: Int? = null,


    @SerializedName("relation_type")
    val relationType: String? = null,


    @SerializedName("skip_slot")
    val skipSlot: Boolean? = null,


    @SerializedName("slot_info")
    var slotInfo: SlotInfo? = null,


    @SerializedName("source")
    val source: Int? = null,


    @SerializedName("status")
    val status: Int? = null,


    @SerializedName("task_id")
    val taskId: String? = null
)
