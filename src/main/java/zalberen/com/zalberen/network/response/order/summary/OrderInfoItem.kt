package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.JsonName

import zalberen.com.zalberen.network.request.discount.DiscountInfo
import zalberen.com.zalberen.network.response.address.Address
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.order.update.SlotInfo
import zalberen.com.zalberen.network.response.patient.search.DocumentItem

@Parcelize
data class OrderInfoItem(
    @field:JsonName("is_cash_on_collection")
    val isCashOnCollection: Boolean? = null,

    @field:JsonName("documents")
    val documents: MutableList<DocumentItem?>? = null,

    @field:JsonName("actual_amount")
    val actualAmount: Float? = null,

    @field:JsonName("source")
    val source: Int? = null,

    @field:JsonName("collected_by")
    val collectedBy: String? = null,

    @field:JsonName("amount_after_discount")
    val amountAfterDiscount: Float? = null,

    @field:JsonName("offline")
    val offline: Boolean? = null,

    @field:JsonName("created_date_time")
    val createdDateTime: String? = null,

    @field:JsonName("lab_number_prefix")
    val labNumberPrefix: String? = null,

    @field:JsonName("__v")
    val V: Int? = null,

    @field:JsonName("eligible_for_lead")
    val eligibleForLead: Boolean? = null,

    @field:JsonName("currency")
    val currency: String? = null,

    @field:JsonName("registration_lab_code")
    val registrationLabCode: String? = null,

    @field:JsonName("lab_number")
    val labNumber: String? = null,

    @field:JsonName("slot_info")
    var slotInfo: SlotInfo? = null,

    @field:JsonName("wallet_info")
    val walletInfo: WalletInfo? = null,

    @field:JsonName("address")
    val address: Address? = null,

    @field:JsonName("discount_info")
    var discountInfo: DiscountInfo? = null,

    @field:JsonName("payment_status")
    val paymentStatus: Int? = null,

    @field:JsonName("home_collection_charges")
    val homeCollectionCharges: Int? = null,

    @field:JsonName("registration_lab")
    val registrationLab: String? = null,

    @field:JsonName("is_vip_slot")
    val isVipSlot: Boolean? = null,

    @field:JsonName("created_by")
    val createdBy: String? = null,

    @field:JsonName("is_home_collection")
    val isHomeCollection: Boolean? = null,

    @field:JsonName("is_lab_visit")
    val isLabVisit: Boolean? = null,

    @field:JsonName("is_coupon_success")
    val isCouponSuccess: Boolean? = null,

    @field:JsonName("coupon_info")
    val couponInfo: CouponInfo? = null,

    @field:JsonName("order_unique_id")
    val orderUniqueId: String? = null,

    @field:JsonName("modified_by")
    val modifiedBy: String? = null,

    @field:JsonName("paid_amount")
    val paidAmount: Float? = null,

    @field:JsonName("refund_amount")
    val refundAmount: Float? = null,

    @field:JsonName("modified_date_time")
    val modifiedDateTime: String? = null,

    @field:JsonName("patient_last_name")
    val patientLastName: String? = null,

    @field:JsonName("patient_name")
    val patientName: String? = null,

    @field:JsonName("_id")
    val id: String? = null,

    @field:JsonName("status")
    val status: Int? = null,

    @field:JsonName("invoice")
    val invoice: Invoice? = null,

    @field:JsonName("patient_type")
    val patientType: Int? = null,

    @field:JsonName("parent_order_id")
    val parentOrderId: String? = null,

    @field:JsonName("is_covid_order")
    val isCovidOrder: Boolean? = null,

    @field:JsonName("is_credit_customer")
    val isCreditCustomer: Boolean? = null,

    @field:JsonName("is_slot_updated")
    val isSlotUpdated: Boolean? = null,

    @field:JsonName("is_wallet_success")
    val isWalletSuccess: Boolean? = null,

    @field:JsonName("is_wallet_mycash_success")
    val isWalletMyCashSuccess: Boolean? = null,

    @field:JsonName("is_patient_type_modified")
    val isPatientTypeUpdated: Boolean? = null,

    @field:JsonName("last_patient_type")
    val lastPatientType: Int? = null,

    @field:JsonName("remarks")
    val remarks: String? = null,

    @field:JsonName("center_details")
    var labItem: LabItem? = null,

    @field:JsonName("is_cghs_customer")
    val isCghsCustomer: Boolean? = null,

    @field:JsonName("is_patient_type_validated")
    val isPatientTypeValidated: Boolean? = null,

    @field:JsonName("show_slot_visit")
    val isShowVisitCharges: Boolean? = null,

    @field:JsonName("collected_by_service_type")
    val collectedPhleboService : MutableList<Int?>? = null,

    @field:JsonName("ascvd_survey_id")
    val ascvdSurveyId : String? = null,

    @field:JsonName("is_child_coupon_applied")
    val isChildCouponApplied: Boolean? = null,

    ) : Parcelable
