package zalberen.com.zalberen.network.request.order.update

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.JsonName

import app.upload.Document

import zalberen.com.zalberen.network.response.tests.AddOnsItem
import zalberen.com.zalberen.network.response.tests.DocumentsItem
import zalberen.com.zalberen.network.response.tests.InstantResultsItem
import zalberen.com.zalberen.network.response.tests.ParametersAnalyteItem
import zalberen.com.zalberen.network.response.tests.ParametersItem
import zalberen.com.zalberen.network.response.tests.RefGuideNewItem
import zalberen.com.zalberen.network.response.tests.SuperPanelTestItem
import zalberen.com.zalberen.network.response.tests.SupplementaryTestsItem

@Parcelize
data class TestInfoItem(

	@field:JsonName("supplementory_test_count")
	val supplementoryTestCount: Int? = null,

    @field:JsonName("supplementory_parent_test")
    val supplementoryParentTest: String? = null,

    @field:JsonName("_id")
	var id: String? = null,

    @field:JsonName("sequence_no")
    var sequenceNo: Int? = null,

    @field:JsonName("test_code")
    var testCode: String? = null,

    @field:JsonName("name")
    var name: String? = null,

    @field:JsonName("processing_lab")
    var processingLab: String? = null,

    @field:JsonName("price_type")
    var priceType: String? = null,

    @field:JsonName("supplementary_test_count")
    var supplementaryTestCount: Int? = null,

    @field:JsonName("supplementary_parent_test")
    var supplementaryParentTest: List<String>? = null,

    @field:JsonName("unit_price")
    var unitPrice: Float? = null,

    @field:JsonName("coupon_item_discount")
    var couponItemDiscount: Float? = null,

    @field:JsonName("order_discount_percentage")
    var orderDiscountPercentage: String? = null,

    @field:JsonName("discount_amount")
    var discountAmount: Float? = null,

    @field:JsonName("discount_percentage")
    var discountPercentage: String? = null,

    @field:JsonName("net_amount")
    var netAmount: Float? = null,

    @field:JsonName("radiology")
    var radiology: Int? = null,

    @field:JsonName("documents")
    var documents: List<Document>? = null,

    @field:JsonName("patient_id")
    val patientId: String? = null,

    @field:JsonName("order_id")
    val orderId: String? = null,

    @field:JsonName("special_hc_charge")
    val specialHcCharge: String? = null,

    var isPackage: Boolean? = null,

    var refGuideNew: List<RefGuideNewItem>? = null,

    var cityLevelPrice: Float? = null,

    var nspPrice: String? = null,

    @field:JsonName("msp_min_price")
    var mspMinPrice: Float? = null,

    var mspMaxPrice: Float?=null,

    var amountAfterDiscount: String? = null,

    var requiredDocuments: List<DocumentsItem>? = null,

    @field:JsonName("parameters")
    var parameters: List<ParametersItem>? = null,

    @field:JsonName("supplementary_tests")
    var supplementaryTests: List<SupplementaryTestsItem>? = null,

    @field:JsonName("parameters_analyte")
    var parametersAnalyteList: List<ParametersAnalyteItem>? = null,

    @field:JsonName("hc_factor")
    var hcChargeFactor: Int? = null,

    @field:JsonName("is_supplementary_test")
    var isSuppTest: Int? = null,

    @field:JsonName("from_days")
    var fromDays: Int? = null,

    @field:JsonName("to_days")
    var toDays: Int? = null,

    @field:JsonName("test_date_mandatory")
    var testDateMandatory: Int? = null,

    @field:JsonName("lmp_date")
    var lmpDate: String? = null,

    @field:JsonName("is_dcp_panel")
    var isDcpPanel: Boolean? = null,

    @field:JsonName("is_free_dcp_test")
    var isFreeDcpTest: Boolean? = null,

    @field:JsonName("is_dcp_free_test")
    var isDcpFreeTest: Boolean? = null,

    @field:JsonName("fixed_price")
    var fixedPrice: Int? = null,

    @field:JsonName("samples_collected")
    var sampleCollected: Boolean? = null,

    @field:JsonName("is_test")
    var isTest: Boolean? = null,

    @field:JsonName("is_radiology")
    var isRadiology: Boolean? = null,

    @field:JsonName("test_phlebo_type")
    var testPhleboType: String? = null,

    @field:JsonName("super_panel_test_codes")
    var superPanelTestCodes: List<SuperPanelTestItem>? = null,

    @field:JsonName("category_name")
    val categoryName: String? = null,

    @field:JsonName("icon_name")
    val iconName: String? = null,

    @field:JsonName("category_count")
    val categoryCount: Int? = null,

    @field:JsonName("instant_results")
    val instantResults: List<InstantResultsItem>? = null,

    @field:JsonName("wellness_item_id")
    var wellnessItemId: String? = null,

    var isWellnessTest: Boolean? = null,

    @field:JsonName("is_tb_test")
    var isTbTest: Boolean? = null,

    @field:JsonName("components_count")
    var componentsCount: Int? = null,

    @field:JsonName("addons")
    var addOns: List<AddOnsItem>? = null

): Parcelable {
    // True when this test's code is one of the add-on item ids of any test in the list.
    fun isAddOnTest(testInfoList: List<TestInfoItem>): Boolean {
        // An empty list, or a list where no item has add-ons, gives false. The list may contain
        // this item itself, so its own add-ons are checked too. Matching is plain equality of
        // testCode against each addonItemId.
        return testInfoList
            .filter { !it.addOns.isNullOrEmpty() }
            .map {
                // orEmpty keeps the element type non-null so flatten can run. After the filter,
                // every addOns here is already non-empty.
                it.addOns.orEmpty()
            }
            .flatten()
            .map {
                it.addonItemId
            }
            .contains(testCode)
    }
    // A null list and an empty list both give false. Only a list with at least one entry requires
    // a super panel.
    fun isSuperPanelTestRequired(): Boolean {
        return !superPanelTestCodes.isNullOrEmpty()
    }

}
