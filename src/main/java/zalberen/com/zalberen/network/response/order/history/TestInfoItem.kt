package zalberen.com.zalberen.network.response.order.history

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import zalberen.com.zalberen.network.response.order.Documents
import zalberen.com.zalberen.network.response.patient.search.DocumentItem
import zalberen.com.zalberen.network.response.tests.AddOnsItem
import zalberen.com.zalberen.network.response.tests.ParametersAnalyteItem
import app.meta.JsonName

@Parcelize
data class TestInfoItem(
    @field:JsonName("documents")
    val documents: List<DocumentItem>? = null,

    @field:JsonName("discount_amount")
    val discountAmount: Int? = null,

    @field:JsonName("discount_percentage")
    val discountPercentage: Int? = null,

    @field:JsonName("is_radiology")
    val isRadiology: Boolean? = null,

    @field:JsonName("offline")
    val offline: Boolean? = null,

    @field:JsonName("created_date_time")
    val createdDateTime: String? = null,

    @field:JsonName("supplementory_parent_test")
    val supplementoryParentTest: String? = null,

    @field:JsonName("__v")
    val V: Int? = null,

    @field:JsonName("currency")
    val currency: String? = null,

    @field:JsonName("test_code")
    val testCode: String? = null,

    @field:JsonName("is_test")
    val isTest: Boolean? = null,

    @field:JsonName("supplementory_test_count")
    val supplementoryTestCount: Int? = null,

    @field:JsonName("unit_price")
    val unitPrice: Int? = null,

    @field:JsonName("created_by")
    val createdBy: String? = null,

    @field:JsonName("patient_id")
    val patientId: String? = null,

    @field:JsonName("required_documents")
    val requiredDocuments: List<Documents>? = null,

    @field:JsonName("name")
    val name: String? = null,

    @field:JsonName("price_type")
    val priceType: String? = null,

    @field:JsonName("modified_date_time")
    val modifiedDateTime: String? = null,

    @field:JsonName("_id")
    val id: String? = null,

    @field:JsonName("net_amount")
    val netAmount: Int? = null,

    @field:JsonName("parameters")
    val parameters: List<ParametersAnalyteItem>? = null,

    @field:JsonName("order_id")
    val orderId: String? = null,

    @field:JsonName("sequence_no")
    val sequenceNo: Int? = null,

    @field:JsonName("status")
    val status: Int? = null,

    @field:JsonName("addons")
    val addOns: List<AddOnsItem>? = null
) : Parcelable
