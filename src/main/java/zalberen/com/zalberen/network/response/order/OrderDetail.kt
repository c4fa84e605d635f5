package zalberen.com.zalberen.network.response.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.tests.DocumentsItem
import zalberen.com.zalberen.network.response.tests.ParametersItem
import app.meta.JsonName

/**
 * Every constructor property, including the unannotated isSelected and cashAmount, is written to
 * the Parcel and is part of the generated equals and hashCode. Changing a var such as isSelected,
 * amount or id therefore changes the hash code. An instance mutated while it is a HashSet element
 * or HashMap key can then no longer be found there. Defaults are null except couponItemDiscount
 * (0f) and isSelected (false).
 */
@Parcelize
data class OrderDetail(

    @field:JsonName("documents")
    val documents: List<DocumentsItem>? = null,

    @field:JsonName("discount_amount")
    val discountAmount: Float? = null,

    @field:JsonName("coupon_item_discount")
    var couponItemDiscount: Float? = 0f,

    @field:JsonName("supplementary_test_count")
    val supplementaryTestCount: Int? = null,

    @field:JsonName("discount_percentage")
    val discountPercentage: Float? = null,

    @field:JsonName("unit_price")
    val unitPrice: Float? = null,

    @field:JsonName("created_date_time")
    val createdDateTime: String? = null,

    @field:JsonName("processing_lab")
    val processingLab: String? = null,

    @field:JsonName("patient_id")
    val patientId: String? = null,

    @field:JsonName("supplementary_parent_test")
    val supplementaryParentTest: List<String>? = null,

    @field:JsonName("__v")
    val V: Int? = null,

    @field:JsonName("name")
    val name: String? = null,

    @field:JsonName("modified_by")
    val modifiedBy: String? = null,

    @field:JsonName("price_type")
    val priceType: String? = null,

    @field:JsonName("modified_date_time")
    val modifiedDateTime: String? = null,

    @field:JsonName("information")
    val information: List<String>? = null,

    @field:JsonName("currency")
    val currency: String? = null,

    @field:JsonName("_id")
    var id: String? = null,

    @field:JsonName("test_code")
    val testCode: String? = null,

    @field:JsonName("net_amount")
    val netAmount: Float? = null,

    @field:JsonName("order_id")
    var orderId: String? = null,

    @field:JsonName("order_unique_id")
    var orderUniqueId: String? = null,

    @field:JsonName("sequence_no")
    val sequenceNo: Int? = null,

    @field:JsonName("status")
    val status: Int? = null,

    @field:JsonName("amount")
    var amount: Float? = null,

    @field:JsonName("is_test")
    val isTest: Boolean? = null,

    @field:JsonName("offline")
    val isOffline: Boolean? = null,

    var isSelected: Boolean=false,
    @field:JsonName("patient_details")
    var patientDetails: PatientItem? = null,

    var cashAmount: Float? = null,

    @field:JsonName("parameters")
    val parameters: List<ParametersItem>? = null,
    @field:JsonName("is_supplementary_test")
    var isSuppTest: Int? = null
) : Parcelable
