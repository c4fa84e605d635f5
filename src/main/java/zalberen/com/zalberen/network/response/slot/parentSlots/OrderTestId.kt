package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

/**
 * Each property reads the JSON key named in its SerializedName, so renaming a property leaves the wire
 * key unchanged. Every field except samplesCollected is nullable and defaults to null, so the
 * class can be built from samplesCollected alone. samplesCollected has no default and cannot be
 * null. isSupplementaryTest and testDateMandatory are Int, not Boolean, and all amounts and prices
 * are whole Int values.
 */
data class OrderTestId(
    @SerializedName("__v")
    val v: Int?=null,
    @SerializedName("_id")
    val id: String?=null,
    @SerializedName("coupon_item_discount")
    val couponItemDiscount: Int?=null,
    @SerializedName("created_by")
    val createdBy: String?=null,
    @SerializedName("created_date_time")
    val createdDateTime: String?=null,
    @SerializedName("currency")
    val currency: String?=null,
    @SerializedName("discount_amount")
    val discountAmount: Int?=null,
    @SerializedName("discount_percentage")
    val discountPercentage: Int?=null,
    @SerializedName("fixed_price")
    val fixedPrice: Int?=null,
    @SerializedName("from_days")
    val fromDays: Int?=null,
    @SerializedName("is_fasting")
    val isFasting: Boolean?=null,
    @SerializedName("is_maternal_test")
    val isMaternalTest: Boolean?=null,
    @SerializedName("is_mri")
    val isMri: Boolean?=null,
    @SerializedName("is_pp")
    val isPp: Boolean?=null,
    @SerializedName("is_radiology")
    val isRadiology: Boolean?=null,
    @SerializedName("is_supplementary_test")
    val isSupplementaryTest: Int?=null,
    @SerializedName("is_test")
    val isTest: Boolean?=null,
    @SerializedName("min_price_revised")
    val minPriceRevised: Int?=null,
    @SerializedName("modified_by")
    val modifiedBy: String?=null,
    @SerializedName("modified_date_time")
    val modifiedDateTime: String?=null,
    @SerializedName("msp_min_price")
    val mspMinPrice: Int?=null,
    @SerializedName("name")
    val name: String?=null,
    @SerializedName("net_amount")
    val netAmount: Int?=null,
    @SerializedName("offline")
    val offline: Boolean?=null,
    @SerializedName("order_discount_percentage")
    val orderDiscountPercentage: Int?=null,
    @SerializedName("order_id")
    val orderId: String?=null,
    @SerializedName("patient_id")
    val patientId: String?=null,
    @SerializedName("price_type")
    val priceType: String?=null,
    @SerializedName("samples_collected")
    val samplesCollected: Boolean,
    @SerializedName("sequence_no")
    val sequenceNo: Int?=null,
    @SerializedName("status")
    val status: Int?=null,
    @SerializedName("supplementary_test_count")
    val supplementaryTestCount: Int?=null,
    @SerializedName("test_code")
    val testCode: String?=null,
    @SerializedName("test_date_mandatory")
    val testDateMandatory: Int?=null,
    @SerializedName("test_type")
    val testType: String?=null,
    @SerializedName("to_days")
    val toDays: Int?=null,
    @SerializedName("unit_price")
    val unitPrice: Int?=null
)
