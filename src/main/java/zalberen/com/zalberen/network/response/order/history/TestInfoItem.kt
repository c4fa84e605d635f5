package zalberen.com.zalberen.network.response.order.history

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import zalberen.com.zalberen.network.response.order.Documents
import zalberen.com.zalberen.network.response.patient.search.DocumentItem
import zalberen.com.zalberen.network.response.tests.AddOnsItem
import zalberen.com.zalberen.network.response.tests.ParametersAnalyteItem
import app.meta.b_2

@Parcelize
data class TestInfoItem(
    @field:b_2("documents")
    val documents: List<DocumentItem>? = null,

    @field:b_2("discount_amount")
    val discountAmount: Int? = null,

    @field:b_2("discount_percentage")
    val discountPercentage: Int? = null,

    @field:b_2("is_radiology")
    val isRadiology: Boolean? = null,

    @field:b_2("offline")
    val offline: Boolean? = null,

    @field:b_2("created_date_time")
    val createdDateTime: String? = null,

    @field:b_2("supplementory_parent_test")
    val supplementoryParentTest: String? = null,

    @field:b_2("__v")
    val V: Int? = null,

    @field:b_2("currency")
    val currency: String? = null,

    @field:b_2("test_code")
    val testCode: String? = null,

    @field:b_2("is_test")
    val isTest: Boolean? = null,

    @field:b_2("supplementory_test_count")
    val supplementoryTestCount: Int? = null,

    @field:b_2("unit_price")
    val unitPrice: Int? = null,

    @field:b_2("created_by")
    val createdBy: String? = null,

    @field:b_2("patient_id")
    val patientId: String? = null,

    @field:b_2("required_documents")
    val requiredDocuments: List<Documents>? = null,

    @field:b_2("name")
    val name: String? = null,

    @field:b_2("price_type")
    val priceType: String? = null,

    @field:b_2("modified_date_time")
    val modifiedDateTime: String? = null,

    @field:b_2("_id")
    val id: String? = null,

    @field:b_2("net_amount")
    val netAmount: Int? = null,

    @field:b_2("parameters")
    val parameters: List<ParametersAnalyteItem>? = null,

    @field:b_2("order_id")
    val orderId: String? = null,

    @field:b_2("sequence_no")
    val sequenceNo: Int? = null,

    @field:b_2("status")
    val status: Int? = null,

    @field:b_2("addons")
    val addOns: List<AddOnsItem>? = null
) : Parcelable
