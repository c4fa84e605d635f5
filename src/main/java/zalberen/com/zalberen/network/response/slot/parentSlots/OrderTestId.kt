package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * Each property reads the JSON key named in its JsonName, so renaming a property leaves the wire
 * key unchanged. Every field except samplesCollected is nullable and defaults to null, so the
 * class can be built from samplesCollected alone. samplesCollected has no default and cannot be
 * null. isSupplementaryTest and testDateMandatory are Int, not Boolean, and all amounts and prices
 * are whole Int values.
 */
data class OrderTestId(
    @JsonName("__v")
    val v: Int?=null,
    @JsonName("_id")
    val id: String?=null,
    @JsonName("coupon_item_discount")
    val couponItemDiscount: Int?=null,
    @JsonName("created_by")
    val createdBy: String?=null,
    @JsonName("created_date_time")
    val createdDateTime: String?=null,
    @JsonName("currency")
    val currency: String?=null,
    @JsonName("discount_amount")
    val discountAmount: Int?=null,
    @JsonName("discount_percentage")
    val discountPercentage: Int?=null,
    @JsonName("fixed_price")
    val fixedPrice: Int?=null,
    @JsonName("from_days")
    val fromDays: Int?=null,
    @JsonName("is_fasting")
    val isFasting: Boolean?=null,
    @JsonName("is_maternal_test")
    val isMaternalTest: Boolean?=null,
    @JsonName("is_mri")
    val isMri: Boolean?=null,
    @JsonName("is_pp")
    val isPp: Boolean?=null,
    @JsonName("is_radiology")
    val isRadiology: Boolean?=null,
    @JsonName("is_supplementary_test")
    val isSupplementaryTest: Int?=null,
    @JsonName("is_test")
    val isTest: Boolean?=null,
    @JsonName("min_price_revised")
    val minPriceRevised: Int?=null,
    @JsonName("modified_by")
    val modifiedBy: String?=null,
    @JsonName("modified_date_time")
    val modifiedDateTime: String?=null,
    @JsonName("msp_min_price")
    val mspMinPrice: Int?=null,
    @JsonName("name")
    val name: String?=null,
    @JsonName("net_amount")
    val netAmount: Int?=null,
    @JsonName("offline")
    val offline: Boolean?=null,
    @JsonName("order_discount_percentage")
    val orderDiscountPercentage: Int?=null,
    @JsonName("order_id")
    val orderId: String?=null,
    @JsonName("patient_id")
    val patientId: String?=null,
    @JsonName("price_type")
    val priceType: String?=null,
    @JsonName("samples_collected")
    val samplesCollected: Boolean,
    @JsonName("sequence_no")
    val sequenceNo: Int?=null,
    @JsonName("status")
    val status: Int?=null,
    @JsonName("supplementary_test_count")
    val supplementaryTestCount: Int?=null,
    @JsonName("test_code")
    val testCode: String?=null,
    @JsonName("test_date_mandatory")
    val testDateMandatory: Int?=null,
    @JsonName("test_type")
    val testType: String?=null,
    @JsonName("to_days")
    val toDays: Int?=null,
    @JsonName("unit_price")
    val unitPrice: Int?=null
)
