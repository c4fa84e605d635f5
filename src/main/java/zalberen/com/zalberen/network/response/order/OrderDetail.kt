/*
 * Holds one order line as parsed from JSON, with each serialized field mapped to its key through
 * Gson's SerializedName. It is Parcelable, so a parsed instance can be put in an Intent or Bundle
 * and rebuilt on the other side. Every property is nullable or has a default, so a response
 * missing a key still parses, and callers must null-check amounts, ids and lists before use. The
 * var properties, such as amount, orderId and patientDetails, can be changed after parsing, while
 * the val properties stay as received.
 */
package zalberen.com.zalberen.network.response.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.tests.DocumentsItem
import zalberen.com.zalberen.network.response.tests.ParametersItem
import com.google.gson.annotations.SerializedName

/**
 * Parcelize writes every primary-constructor property into the parcel, including isSelected and
 * cashAmount. Those two have no SerializedName, so Gson matches them by their field names unless a
 * naming policy changes them. couponItemDiscount starts at 0f rather than null when an instance is
 * built without that argument.
 */
@Parcelize
data class OrderDetail(

    @field:SerializedName("documents")
    val documents: List<DocumentsItem>? = null,

    @field:SerializedName("discount_amount")
    val discountAmount: Float? = null,

    @field:SerializedName("coupon_item_discount")
    var couponItemDiscount: Float? = 0f,

    @field:SerializedName("supplementary_test_count")
    val supplementaryTestCount: Int? = null,

    @field:SerializedName("discount_percentage")
    val discountPercentage: Float? = null,

    @field:SerializedName("unit_price")
    val unitPrice: Float? = null,

    @field:SerializedName("created_date_time")
    val createdDateTime: String? = null,

    @field:SerializedName("processing_lab")
    val processingLab: String? = null,

    @field:SerializedName("patient_id")
    val patientId: String? = null,

    @field:SerializedName("supplementary_parent_test")
    val supplementaryParentTest: List<String>? = null,

    @field:SerializedName("__v")
    val V: Int? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("modified_by")
    val modifiedBy: String? = null,

    @field:SerializedName("price_type")
    val priceType: String? = null,

    @field:SerializedName("modified_date_time")
    val modifiedDateTime: String? = null,

    @field:SerializedName("information")
    val information: List<String>? = null,

    @field:SerializedName("currency")
    val currency: String? = null,

    @field:SerializedName("_id")
    var id: String? = null,

    @field:SerializedName("test_code")
    val testCode: String? = null,

    @field:SerializedName("net_amount")
    val netAmount: Float? = null,

    @field:SerializedName("order_id")
    var orderId: String? = null,

    @field:SerializedName("order_unique_id")
    var orderUniqueId: String? = null,

    @field:SerializedName("sequence_no")
    val sequenceNo: Int? = null,

    @field:SerializedName("status")
    val status: Int? = null,

    @field:SerializedName("amount")
    var amount: Float? = null,

    @field:SerializedName("is_test")
    val isTest: Boolean? = null,

    @field:SerializedName("offline")
    val isOffline: Boolean? = null,

    var isSelected: Boolean=false,
    @field:SerializedName("patient_details")
    var patientDetails: PatientItem? = null,

    var cashAmount: Float? = null,

    @field:SerializedName("parameters")
    val parameters: List<ParametersItem>? = null,
    @field:SerializedName("is_supplementary_test")
    var isSuppTest: Int? = null
) : Parcelable
