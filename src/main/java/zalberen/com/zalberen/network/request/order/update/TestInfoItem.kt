/*
 * Holds one test line of an order-update payload, mapped to and from JSON by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable generated by
 * Parcelize. Every property is nullable with a null default, so a key missing from the JSON leaves
 * its property null. Both the "supplementory_" and "supplementary_" count and parent keys are
 * mapped, to separate properties of different types. Two helpers read the parsed state: one checks
 * this item's test code against the add-on ids of a list of items, and the other reports whether
 * any super panel test codes are present.
 */
package zalberen.com.zalberen.network.request.order.update

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

import app.upload.Document

import zalberen.com.zalberen.network.response.tests.AddOnsItem
import zalberen.com.zalberen.network.response.tests.DocumentsItem
import zalberen.com.zalberen.network.response.tests.InstantResultsItem
import zalberen.com.zalberen.network.response.tests.ParametersAnalyteItem
import zalberen.com.zalberen.network.response.tests.ParametersItem
import zalberen.com.zalberen.network.response.tests.RefGuideNewItem
import zalberen.com.zalberen.network.response.tests.SuperPanelTestItem
import zalberen.com.zalberen.network.response.tests.SupplementaryTestsItem

/**
 * Because every constructor parameter has a default, Kotlin on the JVM also emits a no-argument
 * constructor, which lets Gson build the object with these defaults before it fills fields.
 * Properties without a SerializedName annotation, such as isPackage or mspMaxPrice, are keyed by
 * their property names under Gson's default naming. Parcelize writes the primary constructor
 * properties, so all of these survive a parcel round trip.
 */
@Parcelize
data class TestInfoItem(

	@field:SerializedName("supplementory_test_count")
	val supplementoryTestCount: Int? = null,

    @field:SerializedName("supplementory_parent_test")
    val supplementoryParentTest: String? = null,

    @field:SerializedName("_id")
	var id: String? = null,

    @field:SerializedName("sequence_no")
    var sequenceNo: Int? = null,

    @field:SerializedName("test_code")
    var testCode: String? = null,

    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("processing_lab")
    var processingLab: String? = null,

    @field:SerializedName("price_type")
    var priceType: String? = null,

    @field:SerializedName("supplementary_test_count")
    var supplementaryTestCount: Int? = null,

    @field:SerializedName("supplementary_parent_test")
    var supplementaryParentTest: List<String>? = null,

    @field:SerializedName("unit_price")
    var unitPrice: Float? = null,

    @field:SerializedName("coupon_item_discount")
    var couponItemDiscount: Float? = null,

    @field:SerializedName("order_discount_percentage")
    var orderDiscountPercentage: String? = null,

    @field:SerializedName("discount_amount")
    var discountAmount: Float? = null,

    @field:SerializedName("discount_percentage")
    var discountPercentage: String? = null,

    @field:SerializedName("net_amount")
    var netAmount: Float? = null,

    @field:SerializedName("radiology")
    var radiology: Int? = null,

    @field:SerializedName("documents")
    var documents: List<Document>? = null,

    @field:SerializedName("patient_id")
    val patientId: String? = null,

    @field:SerializedName("order_id")
    val orderId: String? = null,

    @field:SerializedName("special_hc_charge")
    val specialHcCharge: String? = null,

    var isPackage: Boolean? = null,

    var refGuideNew: List<RefGuideNewItem>? = null,

    var cityLevelPrice: Float? = null,

    var nspPrice: String? = null,

    @field:SerializedName("msp_min_price")
    var mspMinPrice: Float? = null,

    var mspMaxPrice: Float?=null,

    var amountAfterDiscount: String? = null,

    var requiredDocuments: List<DocumentsItem>? = null,

    @field:SerializedName("parameters")
    var parameters: List<ParametersItem>? = null,

    @field:SerializedName("supplementary_tests")
    var supplementaryTests: List<SupplementaryTestsItem>? = null,

    @field:SerializedName("parameters_analyte")
    var parametersAnalyteList: List<ParametersAnalyteItem>? = null,

    @field:SerializedName("hc_factor")
    var hcChargeFactor: Int? = null,

    @field:SerializedName("is_supplementary_test")
    var isSuppTest: Int? = null,

    @field:SerializedName("from_days")
    var fromDays: Int? = null,

    @field:SerializedName("to_days")
    var toDays: Int? = null,

    @field:SerializedName("test_date_mandatory")
    var testDateMandatory: Int? = null,

    @field:SerializedName("lmp_date")
    var lmpDate: String? = null,

    @field:SerializedName("is_dcp_panel")
    var isDcpPanel: Boolean? = null,

    @field:SerializedName("is_free_dcp_test")
    var isFreeDcpTest: Boolean? = null,

    @field:SerializedName("is_dcp_free_test")
    var isDcpFreeTest: Boolean? = null,

    @field:SerializedName("fixed_price")
    var fixedPrice: Int? = null,

    @field:SerializedName("samples_collected")
    var sampleCollected: Boolean? = null,

    @field:SerializedName("is_test")
    var isTest: Boolean? = null,

    @field:SerializedName("is_radiology")
    var isRadiology: Boolean? = null,

    @field:SerializedName("test_phlebo_type")
    var testPhleboType: String? = null,

    @field:SerializedName("super_panel_test_codes")
    var superPanelTestCodes: List<SuperPanelTestItem>? = null,

    @field:SerializedName("category_name")
    val categoryName: String? = null,

    @field:SerializedName("icon_name")
    val iconName: String? = null,

    @field:SerializedName("category_count")
    val categoryCount: Int? = null,

    @field:SerializedName("instant_results")
    val instantResults: List<InstantResultsItem>? = null,

    @field:SerializedName("wellness_item_id")
    var wellnessItemId: String? = null,

    var isWellnessTest: Boolean? = null,

    @field:SerializedName("is_tb_test")
    var isTbTest: Boolean? = null,

    @field:SerializedName("components_count")
    var componentsCount: Int? = null,

    @field:SerializedName("addons")
    var addOns: List<AddOnsItem>? = null

): Parcelable {
    // True when this test's code is one of the add-on item ids of any test in the list.
    fun isAddOnTest(testInfoList: List<TestInfoItem>): Boolean {
        // Items with null or empty addOns are dropped first, their add-on lists are joined into
        // one list of ids, and testCode is looked up in it. For example, if item A has add-ons
        // with ids "X" and "Y" and item B has none, the ids are [X, Y], so a testCode of "X" gives
        // true and "Z" gives false. An empty input list always gives false.
        return testInfoList
            .filter { !it.addOns.isNullOrEmpty() }
            .map {
                // orEmpty only satisfies the nullable type here, since the filter above has
                // already removed null lists.
                it.addOns.orEmpty()
            }
            .flatten()
            .map {
                // The lookup uses equals, so the match is exact and case-sensitive, and a null
                // testCode matches only a null add-on id.
                it.addonItemId
            }
            .contains(testCode)
    }
    // A null list and an empty list both count as not required; one or more entries make this
    // true.
    fun isSuperPanelTestRequired(): Boolean {
        return !superPanelTestCodes.isNullOrEmpty()
    }

}
