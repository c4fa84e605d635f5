/*
 * Holds one lab test entry as Gson maps it from JSON through the field annotations: price strings,
 * flags carried as nullable Ints, nested item lists, and some UI-state fields that have no
 * annotation. A few helpers turn the stored values into display strings: a discount percentage
 * against a reference price, a strike-through total built from supplementary test prices, and
 * joined pre-test guide text. The object moves between Android components through a hand-written
 * Parcelable. writeToParcel emits fields in a fixed order, and before each nullable non-string
 * value it writes an int marker. Creator.createFromParcel reads the fields back in exactly that
 * order and then calls the constructor with positional arguments, so adding, removing or
 * reordering a field means changing both methods and that call together.
 */
package zalberen.com.zalberen.network.response.tests

import android.os.Parcel
import android.os.Parcelable
import app.helpers.CommonUtils
import com.google.gson.annotations.SerializedName
import app.helpers.FloatParser
import kotlinx.parcelize.parcelableCreator

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including UI-state
 * flags such as isSelectedForCompare and isAddedInCart. Two items that differ only in those flags
 * are therefore unequal. Because most properties are vars, changing one also changes hashCode.
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a key
 * missing from the JSON leaves its default in place, for example itemId as "" and hcValidateAge as
 * 1.
 */
data class TestItem(
    @field:SerializedName("instructions")
    var instructions: List<InstructionsItem?>? = null,

    @field:SerializedName("instant_results")
    var instantResults: List<InstantResultsItem>? = null,

    @field:SerializedName("x_have_parameters")
    var xHaveParameters: Int? = null,

    @field:SerializedName("documents")
    var documents: List<DocumentsItem>? = null,

    @field:SerializedName("item_type")
    var itemType: Int? = null,

    @field:SerializedName("radiology")
    var radiology: Int? = null,

    @field:SerializedName("high_age_limit")
    var highAgeLimit: Int? = null,

    @field:SerializedName("display_order")
    var displayOrder: Int? = null,

    @field:SerializedName("from_days")
    var fromDays: Int? = null,

    @field:SerializedName("msp")
    var msp: Int? = null,

    @field:SerializedName("nsp_price")
    var nspPrice: String? = null,

    @field:SerializedName("city_name")
    var cityName: String? = null,

    @field:SerializedName("x_have_recommendations")
    var xHaveRecommendations: Int? = null,

    @field:SerializedName("price")
    var price: String? = null,

    @field:SerializedName("x_documents_required")
    var xDocumentsRequired: Int? = null,

    @field:SerializedName("x_have_supplement_tests")
    var xHaveSupplementTests: Int? = null,

    @field:SerializedName("lab_department")
    var labDepartment: String? = null,

    @field:SerializedName("ref_guide_new")
    var refGuideNew: List<RefGuideNewItem>? = null,

    @field:SerializedName("parameters_analyte")
    var parametersAnalyte: List<ParametersAnalyteItem>? = null,

    @field:SerializedName("item_id")
    var itemId: String = "",

    @field:SerializedName("sex_age_action")
    var sexAgeAction: Int? = null,

    @field:SerializedName("vettest")
    var vettest: Int? = null,

    @field:SerializedName("sex")
    var sex: Int? = null,

    @field:SerializedName("lsp_price")
    var lspPrice: String? = null,

    @field:SerializedName("low_age_limit")
    var lowAgeLimit: Int? = null,

    @field:SerializedName("msp_min_price")
    var mspMinPrice: String? = null,

    @field:SerializedName("item_name")
    var itemName: String? = null,

    @field:SerializedName("test_category")
    var testCategory: Int? = null,

    @field:SerializedName("x_is_package")
    var xIsPackage: Int? = null,

    @field:SerializedName("hc_charge_factor")
    var hcChargeFactor: Int? = null,

    @field:SerializedName("test_date_mandatory")
    var testDateMandatory: Int? = null,

    @field:SerializedName("x_supplementary_count")
    var xSupplementaryCount: Int? = null,

    @field:SerializedName("price_type")
    var priceType: String? = null,

    @field:SerializedName("is_dcp_panel")
    var isDcpPanel: Boolean? = null,

    @field:SerializedName("msp_max_price")
    var mspMaxPrice: String? = null,

    @field:SerializedName("supplementary_tests")
    var supplementaryTests: List<SupplementaryTestsItem>? = null,

    @field:SerializedName("to_days")
    var toDays: Int? = null,

    @field:SerializedName("tb_test")
    var tbTest: Int? = null,

    @field:SerializedName("parameters")
    var parameters: List<ParametersItem>? = null,

    @field:SerializedName("wellness_item_id")
    var wellnessItemId: String? = null,

    @field:SerializedName("special_hc_charge")
    var specialHcCharge: String? = null,

    @field:SerializedName("lmp_date")
    var lmpDate: String? = null,

    @field:SerializedName("fixed_price")
    var fixedPrice: Int? = null,

    @field:SerializedName("test_phlebo_type")
    var testPhleboType: String? = null,

    @field:SerializedName("super_panel_test_codes")
    var superPanelTestCodes: List<SuperPanelTestItem>? = null,

    @field:SerializedName("category_name")
    var categoryName: String? = null,

    @field:SerializedName("icon_name")
    var iconName: String? = null,

    @field:SerializedName("category_count")
    var categoryCount: Int? = null,

    @field:SerializedName("is_hc_available")
    var isHcAvailable: Boolean = false,

    @field:SerializedName("test_faq")
    var testFaq: TestFaqs? = null,

    @field:SerializedName("hc_validate_age")
    var hcValidateAge: Int? = 1,

    @field:SerializedName("is_ascvd")
    val isAscvd: Int? = -1,

    @field:SerializedName("components_count")
    val componentsCount: Int? = null,

    @field:SerializedName("addons")
    val addOns: List<AddOnsItem>? = null,

    var isWellnessReport: Boolean? = null,
    var isSelectedForCompare: Boolean = false,
    var isEarnedTest: Boolean? = null,
    var isBurnedTest: Boolean? = null,
    var isAddedInCart: Boolean? = null,
    var isWellnessTest: Boolean? = null,
    var validationMsg: String? = null
) : Parcelable {

    // Recomputed on every read by joining each refGuideNew entry's pretestInfo with no separator,
    // and a null entry adds nothing. For example, "Fast 8h", null and "Drink water" give "Fast
    // 8hDrink water". A null or empty refGuideNew gives "".
    val guideInfo: String
        get() {
            var info = ""
            refGuideNew?.forEach { info += it.pretestInfo ?: "" }
            return info
        }

    /**
     * get discount percentage from price and actual price of test
     **/
    fun getPercentage(actualPrice: Float?): String {
        // Copied to a local so the null check smart-casts; price is a mutable var. A null or
        // zero actualPrice gives a percentage of 0f.
        val price = this.price
        // The guard covers all three zero cases at once: no own price, no reference price, or a
        // reference of 0f. The last one keeps the division below from producing Infinity or NaN.
        val percentage = if (price != null && actualPrice != null && actualPrice != 0f) {
            // The stored price is a String, so it is parsed here before being divided by the Float
            // reference. The result is this item's price as a percentage of actualPrice.
            val tempPrice = CommonUtils.parseFloatOrZero(price)
            (tempPrice / actualPrice * 100)
        } else 0f
        // The percentage is cut to an Int before being subtracted from 100, so the discount is
        // rounded in the buyer's favour only by truncation. For example, price "750" against 1000f
        // gives 75.0 and "25%", while "333" against 1000f gives 33.3, then 33, then "67%". A
        // percentage of exactly 0f, including a parsed price of zero, returns "" so no badge is
        // shown.
        return if (percentage != 0f) (100 - percentage.toInt()).toString() + "%" else ""
    }

    // Builds the amount shown struck through: the summed prices of the supplementary tests, shown
    // only when that sum is higher than this item's own price. Otherwise it returns "", so the
    // caller can treat an empty string as nothing to show.
    fun getStrikeAmount(): String {
        var strikeAmount = 0f
        // A supplementary test adds 0f when its price is null or when FloatParser.parseOrNull
        // gives null, so one bad entry lowers the total instead of aborting it. For example,
        // "400", null and "350" add up to 750f.
        supplementaryTests?.forEach { strikeAmount += it.price?.let { p -> FloatParser.parseOrNull(p) } ?: 0f }
        val price = this.price
        // All three checks are needed. A zero sum means there is nothing to strike. A null own
        // price gives nothing to compare against, even when the sum is large. The comparison is
        // strict, so a sum equal to the price returns "". For example, a sum of 750f against price
        // "600" passes, while against "750" it does not.
        if (strikeAmount != 0f && price != null && strikeAmount > CommonUtils.parseFloatOrZero(price)) {
            // The sum is formatted through CommonUtils.formatFloatNoDecimals, so the shown string
            // comes from that helper and not from Float.toString.
            return CommonUtils.formatFloatNoDecimals(strikeAmount)
        }
        return ""
    }

    // Availability rests only on price being non-null. An empty price string still counts as
    // available, and no other field is consulted.
    fun isAvailableInCity(): Boolean {
        return price != null
    }

    // True only for a non-null, non-empty list. Both null and an empty list give false.
    fun isSuperPanelTestRequired(): Boolean {
        return superPanelTestCodes?.isNotEmpty() == true
    }

    // Returns 0 because nothing written below is a file descriptor.
    override fun describeContents() = 0

    // Encoding rules used throughout: a nullable Int, Boolean, list or nested object is written as
    // 0 for null, or as 1 followed by the value. A list writes its size and then each element in
    // order. A Boolean becomes an int, 0 or 1. A String goes through writeString with no marker,
    // because Parcel itself encodes a null string. createFromParcel must consume the exact same
    // sequence.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Unlike the other lists, instructions holds nullable elements, so each element gets its
        // own 0/1 marker before its body. For example, a list of [a, null] writes 1, 2, 1, a's
        // fields, 0.
        if (this.instructions == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.instructions!!.size); this.instructions!!.forEach { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } } }
        // These elements are non-null, so their bodies are written back to back with no
        // per-element marker. The reader relies on the size it read to know how many bodies
        // follow.
        if (this.instantResults == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.instantResults!!.size); this.instantResults!!.forEach { it.writeToParcel(out, flags) } }
        // A nullable Int costs two ints when present and one when null. The reader mirrors this by
        // reading the value only after a marker of 1.
        if (this.xHaveParameters == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.xHaveParameters!!) }
        if (this.documents == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.documents!!.size); this.documents!!.forEach { it.writeToParcel(out, flags) } }
        if (this.itemType == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.itemType!!) }
        if (this.radiology == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.radiology!!) }
        if (this.highAgeLimit == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.highAgeLimit!!) }
        if (this.displayOrder == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.displayOrder!!) }
        if (this.fromDays == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.fromDays!!) }
        if (this.msp == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.msp!!) }
        // No marker is needed here, since writeString already records a null string, and
        // readString returns null for it on the other side.
        out.writeString(this.nspPrice)
        out.writeString(this.cityName)
        if (this.xHaveRecommendations == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.xHaveRecommendations!!) }
        out.writeString(this.price)
        if (this.xDocumentsRequired == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.xDocumentsRequired!!) }
        if (this.xHaveSupplementTests == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.xHaveSupplementTests!!) }
        out.writeString(this.labDepartment)
        if (this.refGuideNew == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.refGuideNew!!.size); this.refGuideNew!!.forEach { it.writeToParcel(out, flags) } }
        if (this.parametersAnalyte == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.parametersAnalyte!!.size); this.parametersAnalyte!!.forEach { it.writeToParcel(out, flags) } }
        // itemId is declared non-null, so it is written bare. The reader restores it with a
        // non-null assertion.
        out.writeString(this.itemId)
        if (this.sexAgeAction == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.sexAgeAction!!) }
        if (this.vettest == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.vettest!!) }
        if (this.sex == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.sex!!) }
        out.writeString(this.lspPrice)
        if (this.lowAgeLimit == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.lowAgeLimit!!) }
        out.writeString(this.mspMinPrice)
        out.writeString(this.itemName)
        if (this.testCategory == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.testCategory!!) }
        if (this.xIsPackage == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.xIsPackage!!) }
        if (this.hcChargeFactor == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.hcChargeFactor!!) }
        if (this.testDateMandatory == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.testDateMandatory!!) }
        if (this.xSupplementaryCount == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.xSupplementaryCount!!) }
        out.writeString(this.priceType)
        // The value after the marker is 0 only for false, so the three states encode as null to 0,
        // false to 1 then 0, and true to 1 then 1.
        if (this.isDcpPanel == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (this.isDcpPanel == false) 0 else 1) }
        out.writeString(this.mspMaxPrice)
        if (this.supplementaryTests == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.supplementaryTests!!.size); this.supplementaryTests!!.forEach { it.writeToParcel(out, flags) } }
        if (this.toDays == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.toDays!!) }
        if (this.tbTest == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.tbTest!!) }
        // Each ParametersItem writes itself here, while the reader rebuilds it through
        // parcelableCreator<ParametersItem>() instead of a CREATOR field. Both sides must still
        // agree on the element's own layout.
        if (this.parameters == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.parameters!!.size); this.parameters!!.forEach { it.writeToParcel(out, flags) } }
        out.writeString(this.wellnessItemId)
        out.writeString(this.specialHcCharge)
        out.writeString(this.lmpDate)
        if (this.fixedPrice == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.fixedPrice!!) }
        out.writeString(this.testPhleboType)
        if (this.superPanelTestCodes == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.superPanelTestCodes!!.size); this.superPanelTestCodes!!.forEach { it.writeToParcel(out, flags) } }
        out.writeString(this.categoryName)
        out.writeString(this.iconName)
        if (this.categoryCount == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.categoryCount!!) }
        // isHcAvailable is a non-null Boolean, so it is a single int with no marker, and the
        // reader takes one int for it.
        out.writeInt(if (this.isHcAvailable) 1 else 0)
        // A single nested object follows its marker. The reader restores it through
        // parcelableCreator<TestFaqs>().
        if (this.testFaq == null) out.writeInt(0) else { out.writeInt(1); this.testFaq!!.writeToParcel(out, flags) }
        if (this.hcValidateAge == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.hcValidateAge!!) }
        // isAscvd defaults to -1 in the constructor, but the parcel carries the actual value,
        // including null. A round trip therefore keeps null distinct from the default.
        if (this.isAscvd == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.isAscvd!!) }
        if (this.componentsCount == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.componentsCount!!) }
        if (this.addOns == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(this.addOns!!.size); this.addOns!!.forEach { it.writeToParcel(out, flags) } }
        // These trailing fields have no @SerializedName mapping, but they are still written here, so
        // they survive being passed through a Parcel.
        if (this.isWellnessReport == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (this.isWellnessReport == false) 0 else 1) }
        // A non-null Boolean sits between the nullable ones, so the pattern of marker reads is not
        // uniform through this block.
        out.writeInt(if (this.isSelectedForCompare) 1 else 0)
        if (this.isEarnedTest == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (this.isEarnedTest == false) 0 else 1) }
        if (this.isBurnedTest == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (this.isBurnedTest == false) 0 else 1) }
        if (this.isAddedInCart == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (this.isAddedInCart == false) 0 else 1) }
        if (this.isWellnessTest == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (this.isWellnessTest == false) 0 else 1) }
        // This is the final value written. The reader's last readString must line up with it, or
        // the next reader of the same Parcel starts at the wrong position.
        out.writeString(this.validationMsg)
    }

    // Reads every field into a local in the same order writeToParcel wrote it, then builds the
    // item in one positional constructor call. Locals are used so each read happens in stream
    // order, before construction.
    class Creator : Parcelable.Creator<TestItem> {
        override fun createFromParcel(parcel: Parcel): TestItem {
            // The first int is the presence marker. For 0, only that one int is consumed and the
            // list is null. Otherwise the size follows, and each of that many entries starts with
            // its own null marker.
            val instructions = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // The capacity is preset from the size read, so the list does not grow while it is
                // filled.
                val list = ArrayList<InstructionsItem?>(size)
                repeat(size) { list.add(if (parcel.readInt() == 0) null else InstructionsItem.CREATOR.createFromParcel(parcel)) }
                list
            }
            // Same layout as the other non-null lists: marker, size, then that many bodies, each
            // restored by the element type's CREATOR.
            val instantResults = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<InstantResultsItem>(size)
                repeat(size) { list.add(InstantResultsItem.CREATOR.createFromParcel(parcel)) }
                list
            }
            // The if expression consumes the marker first, and only a marker other than 0 triggers
            // the second read for the value. A present Int therefore takes two reads, and a null
            // one takes one.
            val xHaveParameters = if (parcel.readInt() == 0) null else parcel.readInt()
            val documents = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<DocumentsItem>(size)
                repeat(size) { list.add(DocumentsItem.CREATOR.createFromParcel(parcel)) }
                list
            }
            val itemType = if (parcel.readInt() == 0) null else parcel.readInt()
            val radiology = if (parcel.readInt() == 0) null else parcel.readInt()
            val highAgeLimit = if (parcel.readInt() == 0) null else parcel.readInt()
            val displayOrder = if (parcel.readInt() == 0) null else parcel.readInt()
            val fromDays = if (parcel.readInt() == 0) null else parcel.readInt()
            val msp = if (parcel.readInt() == 0) null else parcel.readInt()
            // Strings carry no marker, so a single readString restores null or text just as
            // writeString stored it.
            val nspPrice = parcel.readString()
            val cityName = parcel.readString()
            val xHaveRecommendations = if (parcel.readInt() == 0) null else parcel.readInt()
            val price = parcel.readString()
            val xDocumentsRequired = if (parcel.readInt() == 0) null else parcel.readInt()
            val xHaveSupplementTests = if (parcel.readInt() == 0) null else parcel.readInt()
            val labDepartment = parcel.readString()
            val refGuideNew = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<RefGuideNewItem>(size)
                repeat(size) { list.add(RefGuideNewItem.CREATOR.createFromParcel(parcel)) }
                list
            }
            val parametersAnalyte = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<ParametersAnalyteItem>(size)
                repeat(size) { list.add(ParametersAnalyteItem.CREATOR.createFromParcel(parcel)) }
                list
            }
            // The non-null assertion matches the non-null itemId property. A null string at this
            // position would throw a NullPointerException here instead of building the item.
            val itemId = parcel.readString()!!
            val sexAgeAction = if (parcel.readInt() == 0) null else parcel.readInt()
            val vettest = if (parcel.readInt() == 0) null else parcel.readInt()
            val sex = if (parcel.readInt() == 0) null else parcel.readInt()
            val lspPrice = parcel.readString()
            val lowAgeLimit = if (parcel.readInt() == 0) null else parcel.readInt()
            val mspMinPrice = parcel.readString()
            val itemName = parcel.readString()
            val testCategory = if (parcel.readInt() == 0) null else parcel.readInt()
            val xIsPackage = if (parcel.readInt() == 0) null else parcel.readInt()
            val hcChargeFactor = if (parcel.readInt() == 0) null else parcel.readInt()
            val testDateMandatory = if (parcel.readInt() == 0) null else parcel.readInt()
            val xSupplementaryCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val priceType = parcel.readString()
            // After a marker of 1, any int other than 0 is read as true, which matches the
            // writer's 0 for false and 1 for true.
            val isDcpPanel = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val mspMaxPrice = parcel.readString()
            val supplementaryTests = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<SupplementaryTestsItem>(size)
                repeat(size) { list.add(SupplementaryTestsItem.CREATOR.createFromParcel(parcel)) }
                list
            }
            val toDays = if (parcel.readInt() == 0) null else parcel.readInt()
            val tbTest = if (parcel.readInt() == 0) null else parcel.readInt()
            val parameters = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<ParametersItem>(size)
                // parcelableCreator from kotlinx.parcelize resolves the Parcelable.Creator for
                // ParametersItem by type, in place of referencing a CREATOR field directly.
                repeat(size) { list.add(parcelableCreator<ParametersItem>().createFromParcel(parcel)) }
                list
            }
            val wellnessItemId = parcel.readString()
            val specialHcCharge = parcel.readString()
            val lmpDate = parcel.readString()
            val fixedPrice = if (parcel.readInt() == 0) null else parcel.readInt()
            val testPhleboType = parcel.readString()
            val superPanelTestCodes = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<SuperPanelTestItem>(size)
                repeat(size) { list.add(SuperPanelTestItem.CREATOR.createFromParcel(parcel)) }
                list
            }
            val categoryName = parcel.readString()
            val iconName = parcel.readString()
            val categoryCount = if (parcel.readInt() == 0) null else parcel.readInt()
            // These snake_case locals are only passed by position in the constructor call below,
            // so their names have no effect on the result.
            val is_hc_available = parcel.readInt() != 0
            // A marker of 0 leaves testFaq null. Otherwise a single TestFaqs body is read through
            // its resolved creator.
            val test_faq = if (parcel.readInt() == 0) null else parcelableCreator<TestFaqs>().createFromParcel(parcel)
            val hcValidateAge = if (parcel.readInt() == 0) null else parcel.readInt()
            val isAscvd = if (parcel.readInt() == 0) null else parcel.readInt()
            val componentsCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val addOns = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<AddOnsItem>(size)
                repeat(size) { list.add(AddOnsItem.CREATOR.createFromParcel(parcel)) }
                list
            }
            val isWellnessReport = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // isSelectedForCompare was written as a bare int, so it is read here with no marker.
            val isSelectedForCompare = parcel.readInt() != 0
            val isEarnedTest = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isBurnedTest = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isAddedInCart = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isWellnessTest = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // This is the last read and matches the writer's final writeString.
            val validationMsg = parcel.readString()

            // The arguments are positional and must follow the constructor's parameter order
            // exactly. Swapping two values of the same type, such as two Int? values, would still
            // compile but would put each value in the wrong property.
            return TestItem(instructions, instantResults, xHaveParameters, documents, itemType, radiology, highAgeLimit, displayOrder, fromDays, msp, nspPrice, cityName, xHaveRecommendations, price, xDocumentsRequired, xHaveSupplementTests, labDepartment, refGuideNew, parametersAnalyte, itemId, sexAgeAction, vettest, sex, lspPrice, lowAgeLimit, mspMinPrice, itemName, testCategory, xIsPackage, hcChargeFactor, testDateMandatory, xSupplementaryCount, priceType, isDcpPanel, mspMaxPrice, supplementaryTests, toDays, tbTest, parameters, wellnessItemId, specialHcCharge, lmpDate, fixedPrice, testPhleboType, superPanelTestCodes, categoryName, iconName, categoryCount, is_hc_available, test_faq, hcValidateAge, isAscvd, componentsCount, addOns, isWellnessReport, isSelectedForCompare, isEarnedTest, isBurnedTest, isAddedInCart, isWellnessTest, validationMsg)
        }

        /**
         * This serves Parcel when it reads a typed array of TestItem. The array starts filled with
         * nulls for the caller to populate.
         */
        override fun newArray(size: Int): Array<TestItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TestItem> = Creator()
    }
}
