package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName
import zalberen.com.zalberen.network.request.order.update.DoctorInfo
import zalberen.com.zalberen.network.response.address.Address

/**
 * Every property is nullable and defaults to null, so a missing key leaves the field null rather
 * than failing construction, and readers must null-check each one. Because every parameter has a
 * default, a no-argument constructor also exists on the JVM. slotInfo is the only var. Since a
 * data class builds equals, hashCode and copy from every constructor property, reassigning
 * slotInfo changes the hash of an instance that is already stored in a hash-based set or map key,
 * and it can then no longer be found there. The money fields use mixed types: actualAmount,
 * amountAfterDiscount, homeCollectionCharges and paidAmount are Float, while refundAmount is Int,
 * so arithmetic that mixes them needs an explicit conversion. Float equality also compares exact
 * values, so two results whose amounts differ only by rounding are not equal.
 */
data class Result(

    @JsonName("__v")
    val v: String? = null,


    @JsonName("_id")
    val id: String? = null,


    @JsonName("actual_amount")
    val actualAmount: Float? = null,


    @JsonName("address")
    val address: Address? = null,


    @JsonName("amount_after_discount")
    val amountAfterDiscount: Float? = null,


    @JsonName("caller_relationship")
    val callerRelationship: String? = null,


    @JsonName("collected_by")
    val collectedBy: String? = null,


    @JsonName("created_by")
    val createdBy: String? = null,


    @JsonName("created_by_name")
    val createdByName: String? = null,


    @JsonName("created_date_time")
    val createdDateTime: String? = null,


    @JsonName("currency")
    val currency: String? = null,


    @JsonName("current_day_routing_status")
    val currentDayRoutingStatus: Int? = null,


    @JsonName("data_area_id")
    val dataAreaId: String? = null,


    @JsonName("docs_required")
    val docsRequired: Boolean? = null,


    @JsonName("doctor_info")
    val doctorInfo: DoctorInfo? = null,


    @JsonName("home_collection_charges")
    val homeCollectionCharges: Float? = null,


    @JsonName("is_assigned_by_algo")
    val isAssignedByAlgo: Boolean? = null,


    @JsonName("is_cancel_order_lead")
    val isCancelOrderLead: Boolean? = null,


    @JsonName("is_cash_on_collection")
    val isCashOnCollection: Boolean? = null,


    @JsonName("is_cghs_customer")
    val isCghsCustomer: Boolean? = null,


    @JsonName("is_coupon_success")
    val isCouponSuccess: Boolean? = null,


    @JsonName("is_covid_order")
    val isCovidOrder: Boolean? = null,


    @JsonName("is_credit_customer")
    val isCreditCustomer: Boolean? = null,


    @JsonName("is_ctl_coupon_applied")
    val isCtlCouponApplied: Boolean? = null,


    @JsonName("is_ctl_customer")
    val isCtlCustomer: Boolean? = null,


    @JsonName("is_docs_uploaded")
    val isDocsUploaded: Boolean? = null,


    @JsonName("is_fasting_pp")
    val isFastingPp: Boolean? = null,


    @JsonName("is_franchise")
    val isFranchise: Boolean? = null,


    @JsonName("is_home_collection")
    val isHomeCollection: Boolean? = null,


    @JsonName("is_manually_entered")
    val isManuallyEntered: Boolean? = null,


    @JsonName("is_patient_type_validated")
    val isPatientTypeValidated: Boolean? = null,


    @JsonName("is_prepaid")
    val isPrepaid: Boolean? = null,


    @JsonName("is_push_notification_sent")
    val isPushNotificationSent: Boolean? = null,


    @JsonName("is_slot_updated")
    val isSlotUpdated: Boolean? = null,


    @JsonName("is_vip_slot")
    val isVipSlot: Boolean? = null,


    @JsonName("max_phlebo_wp")
    val maxPhleboWp: Int? = null,


    @JsonName("modified_by")
    val modifiedBy: String? = null,


    @JsonName("modified_by_name")
    val modifiedByName: String? = null,


    @JsonName("modified_date_time")
    val modifiedDateTime: String? = null,


    @JsonName("modified_source")
    val modifiedSource: Int? = null,


    @JsonName("order_completed_by")
    val orderCompletedBy: String? = null,


    @JsonName("order_completed_source")
    val orderCompletedSource: Int? = null,


    @JsonName("order_unique_id")
    val orderUniqueId: String? = null,


    @JsonName("paid_amount")
    val paidAmount: Float? = null,


    @JsonName("patient_caller_name")
    val patientCallerName: String? = null,


    @JsonName("patient_dob")
    val patientDob: String? = null,


    @JsonName("patient_first_name")
    val patientFirstName: String? = null,


    @JsonName("patient_gender")
    val patientGender: Int? = null,


    @JsonName("patient_id")
    val patientId: PatientId? = null,


    @JsonName("patient_last_name")
    val patientLastName: String? = null,


    @JsonName("patient_middle_name")
    val patientMiddleName: String? = null,


    @JsonName("patient_name")
    val patientName: String? = null,


    @JsonName("patient_phone_number")
    val patientPhoneNumber: String? = null,


    @JsonName("patient_salutation")
    val patientSalutation: String? = null,


    @JsonName("patient_type")
    val patientType: Int? = null,


    @JsonName("payment_status")
    val paymentStatus: Int? = null,


    @JsonName("phlebo_assigned_date")
    val phleboAssignedDate: String? = null,


    @JsonName("pp_status")
    val ppStatus: Int? = null,


    @JsonName("refund_amount")
    val refundAmount: Int? = null,


    @JsonName("relation_type")
    val relationType: String? = null,


    @JsonName("skip_slot")
    val skipSlot: Boolean? = null,


    @JsonName("slot_info")
    var slotInfo: SlotInfo? = null,


    @JsonName("source")
    val source: Int? = null,


    @JsonName("status")
    val status: Int? = null,


    @JsonName("task_id")
    val taskId: String? = null
)
