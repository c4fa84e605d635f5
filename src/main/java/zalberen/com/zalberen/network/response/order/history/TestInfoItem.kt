/*
 * Holds one test entry from an order-history response, parsed from JSON by Gson and passed between
 * Android components as a Parcelable. Each `@field:SerializedName` puts the JSON key on the
 * backing field that Gson reads and writes, so the Kotlin property names can differ from the keys.
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null, and callers must handle null for each field. The nested lists reuse item types
 * from the patient-search and tests responses.
 */
package zalberen.com.zalberen.network.response.order.history

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import zalberen.com.zalberen.network.response.order.Documents
import zalberen.com.zalberen.network.response.patient.search.DocumentItem
import zalberen.com.zalberen.network.response.tests.AddOnsItem
import zalberen.com.zalberen.network.response.tests.ParametersAnalyteItem
import com.google.gson.annotations.SerializedName

@Parcelize
data class TestInfoItem(
    @field:SerializedName("documents")
    val documents: List<DocumentItem>? = null,

    @field:SerializedName("discount_amount")
    val discountAmount: Int? = null,

    @field:SerializedName("discount_percentage")
    val discountPercentage: Int? = null,

    @field:SerializedName("is_radiology")
    val isRadiology: Boolean? = null,

    @field:SerializedName("offline")
    val offline: Boolean? = null,

    @field:SerializedName("created_date_time")
    val createdDateTime: String? = null,

    @field:SerializedName("supplementory_parent_test")
    val supplementoryParentTest: String? = null,

    @field:SerializedName("__v")
    val V: Int? = null,

    @field:SerializedName("currency")
    val currency: String? = null,

    @field:SerializedName("test_code")
    val testCode: String? = null,

    @field:SerializedName("is_test")
    val isTest: Boolean? = null,

    @field:SerializedName("supplementory_test_count")
    val supplementoryTestCount: Int? = null,

    @field:SerializedName("unit_price")
    val unitPrice: Int? = null,

    @field:SerializedName("created_by")
    val createdBy: String? = null,

    @field:SerializedName("patient_id")
    val patientId: String? = null,

    @field:SerializedName("required_documents")
    val requiredDocuments: List<Documents>? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("price_type")
    val priceType: String? = null,

    @field:SerializedName("modified_date_time")
    val modifiedDateTime: String? = null,

    @field:SerializedName("_id")
    val id: String? = null,

    @field:SerializedName("net_amount")
    val netAmount: Int? = null,

    @field:SerializedName("parameters")
    val parameters: List<ParametersAnalyteItem>? = null,

    @field:SerializedName("order_id")
    val orderId: String? = null,

    @field:SerializedName("sequence_no")
    val sequenceNo: Int? = null,

    @field:SerializedName("status")
    val status: Int? = null,

    @field:SerializedName("addons")
    val addOns: List<AddOnsItem>? = null
) : Parcelable
