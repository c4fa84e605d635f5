/*
 * Holds one test line of an order, filled from JSON through the @SerializedName keys, and lets it
 * be passed between Android components as a Parcelable. Every property is nullable and defaults to
 * null, so a key absent from the JSON leaves that property null. The private Parcel constructor
 * reads values in the same order that writeToParcel writes them, one entry per property in
 * declaration order. CREATOR in the companion object hands that constructor to Android. Nested
 * lists of documents, parameters, analytes, super-panel codes and add-ons are written item by item
 * through each element's own writeToParcel and read back through that element type's creator.
 */
package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.upload.Document
import zalberen.com.zalberen.network.response.tests.AddOnsItem
import zalberen.com.zalberen.network.response.tests.DocumentsItem
import zalberen.com.zalberen.network.response.tests.ParametersAnalyteItem
import zalberen.com.zalberen.network.response.tests.ParametersItem
import zalberen.com.zalberen.network.response.tests.SuperPanelTestItem
import kotlinx.parcelize.parcelableCreator

// Test item in an order
data class OrderTestItem(
    @field:SerializedName("documents") val documents: List<Document>? = null,
    @field:SerializedName("discount_amount") val discountAmount: Float? = null,
    @field:SerializedName("discount_percentage") val discountPercentage: Float? = null,
    @field:SerializedName("is_radiology") val isRadiology: Boolean? = null,
    @field:SerializedName("offline") val offline: Boolean? = null,
    @field:SerializedName("created_date_time") val createdDateTime: String? = null,
    @field:SerializedName("__v") val V: Int? = null,
    @field:SerializedName("currency") val currency: String? = null,
    @field:SerializedName("test_code") val testCode: String? = null,
    @field:SerializedName("is_test") val isTest: Boolean? = null,
    @field:SerializedName("supplementary_parent_test") val supplementaryParentTest: List<String>? = null,
    @field:SerializedName("coupon_item_discount") val couponItemDiscount: Float? = null,
    @field:SerializedName("supplementary_test_count") val supplementaryTestCount: Int? = null,
    @field:SerializedName("msp_min_price") val mspMinPrice: Float? = null,
    @field:SerializedName("msp_max_price") val mspMaxPrice: Float? = null,
    @field:SerializedName("nsp_price") val nspPrice: String? = null,
    @field:SerializedName("unit_price") val unitPrice: Float? = null,
    @field:SerializedName("is_supplementary_test") val isSupplementaryTest: Int? = null,
    @field:SerializedName("created_by") val createdBy: String? = null,
    @field:SerializedName("patient_id") val patientId: String? = null,
    @field:SerializedName("required_documents") val requiredDocuments: List<DocumentsItem>? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("price_type") val priceType: String? = null,
    @field:SerializedName("modified_date_time") val modifiedDateTime: String? = null,
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("net_amount") val netAmount: Float? = null,
    @field:SerializedName("parameters") val parameters: List<ParametersItem>? = null,
    @field:SerializedName("parameters_analyte") val parametersAnalyte: List<ParametersAnalyteItem>? = null,
    @field:SerializedName("order_id") val orderId: String? = null,
    @field:SerializedName("sequence_no") val sequenceNo: Int? = null,
    @field:SerializedName("status") val status: Int? = null,
    @field:SerializedName("processing_lab") val processingLab: String? = null,
    @field:SerializedName("is_free_dcp_test") var isFreeDcpTest: Boolean? = null,
    @field:SerializedName("lmp_date") var lmpDate: String? = null,
    @field:SerializedName("to_days") val toDays: Int? = null,
    @field:SerializedName("from_days") val fromDays: Int? = null,
    @field:SerializedName("test_date_mandatory") val testDateMandatory: Int? = null,
    @field:SerializedName("fixed_price") var fixedPrice: Int? = null,
    @field:SerializedName("hc_factor") var hcFactor: Int? = null,
    @field:SerializedName("special_hc_charge") val specialHcCharge: String? = null,
    @field:SerializedName("test_type") val testType: String? = null,
    @field:SerializedName("super_panel_test_codes") val superPanelTestCodes: List<SuperPanelTestItem>? = null,
    @field:SerializedName("category_name") val categoryName: String? = null,
    @field:SerializedName("icon_name") val iconName: String? = null,
    @field:SerializedName("category_count") val categoryCount: Int? = null,
    @field:SerializedName("is_dcp_panel") var isDcpPanel: Boolean? = null,
    @field:SerializedName("tb_test") var tbTest: Int? = null,
    @field:SerializedName("components_count") val componentsCount: Int? = null,
    @field:SerializedName("addons") val addOns: List<AddOnsItem>? = null
) : Parcelable {

    // 1 when the item is a radiology test, else 0
    fun getIsRadiology(): Int = if (isRadiology == true) 1 else 0

    // Rebuilds an item from a Parcel filled by writeToParcel. Kotlin evaluates constructor
    // arguments left to right, so each expression takes the next values in the stream. The
    // argument order must therefore match the write order field for field. Adding, removing or
    // reordering a property means changing both places together; otherwise every later field would
    // read values meant for another one.
    private constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else {
            // A leading int of 0 means the list was null and nothing else follows. Otherwise the
            // size comes next, then that many Document records. A size of 0 gives an empty list,
            // not null, so an empty list survives the round trip as empty.
            val size = parcel.readInt()
            val list = ArrayList<Document>(size)
            // parcelableCreator looks up Document's CREATOR, and each createFromParcel call reads
            // one Document from the bytes that item.writeToParcel wrote for it in the loop below.
            for (i in 0 until size) list.add(parcelableCreator<Document>().createFromParcel(parcel))
            list
        },
        if(parcel.readInt() == 0) null else parcel.readFloat(),
        if(parcel.readInt() == 0) null else parcel.readFloat(),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.createStringArrayList(),
        if(parcel.readInt() == 0) null else parcel.readFloat(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readFloat(),
        if(parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readFloat(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else {
            // Same marker, size and items layout as documents, decoded here through
            // DocumentsItem's own CREATOR field.
            val size = parcel.readInt()
            val list = ArrayList<DocumentsItem>(size)
            for (i in 0 until size) list.add(DocumentsItem.CREATOR.createFromParcel(parcel))
            list
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readFloat(),
        if(parcel.readInt() == 0) null else {
            // Same layout again for parameters, with the creator found through parcelableCreator,
            // as for documents.
            val size = parcel.readInt()
            val list = ArrayList<ParametersItem>(size)
            for (i in 0 until size) list.add(parcelableCreator<ParametersItem>().createFromParcel(parcel))
            list
        },
        if(parcel.readInt() == 0) null else {
            // Same layout for parametersAnalyte, decoded through ParametersAnalyteItem.CREATOR.
            val size = parcel.readInt()
            val list = ArrayList<ParametersAnalyteItem>(size)
            for (i in 0 until size) list.add(ParametersAnalyteItem.CREATOR.createFromParcel(parcel))
            list
        },
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else {
            // Same layout for superPanelTestCodes, decoded through SuperPanelTestItem.CREATOR.
            val size = parcel.readInt()
            val list = ArrayList<SuperPanelTestItem>(size)
            for (i in 0 until size) list.add(SuperPanelTestItem.CREATOR.createFromParcel(parcel))
            list
        },
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else {
            // addOns is the last value in the stream and matches the final block of writeToParcel.
            val size = parcel.readInt()
            val list = ArrayList<AddOnsItem>(size)
            for (i in 0 until size) list.add(AddOnsItem.CREATOR.createFromParcel(parcel))
            list
        }
    )

    // Writes every property in declaration order. Nullable numbers and booleans get a marker int
    // first: 0 for null with nothing after it, or 1 followed by the value. For example,
    // discountAmount = 12.5 writes 1 then 12.5, while a null discountAmount writes only 0. Strings
    // go through writeString, which carries null by itself, so they need no marker.
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            // Lists use the same marker, then their size, then each element written by its own
            // writeToParcel. An empty list writes 1 then 0, and a null list writes only 0.
            if(documents == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(documents.size)
                for (item in documents) item.writeToParcel(this, flags)
            }
            if(discountAmount == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(discountAmount)
            }
            if(discountPercentage == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(discountPercentage)
            }
            // Booleans become ints after the marker: true writes 1 then 1, false writes 1 then 0,
            // and null writes just 0. The constructor turns the second int back into a Boolean
            // with readInt() != 0.
            if(isRadiology == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isRadiology) 1 else 0)
            }
            if(offline == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (offline) 1 else 0)
            }
            writeString(createdDateTime)
            if(V == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(V)
            }
            writeString(currency)
            writeString(testCode)
            if(isTest == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isTest) 1 else 0)
            }
            // writeStringList carries a null list by itself and pairs with createStringArrayList
            // in the constructor, so supplementaryParentTest gets no marker int.
            writeStringList(supplementaryParentTest)
            if(couponItemDiscount == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(couponItemDiscount)
            }
            if(supplementaryTestCount == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(supplementaryTestCount)
            }
            if(mspMinPrice == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(mspMinPrice)
            }
            if(mspMaxPrice == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(mspMaxPrice)
            }
            writeString(nspPrice)
            if(unitPrice == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(unitPrice)
            }
            // isSupplementaryTest is an Int, so its raw value is written as it is, unlike the
            // Boolean fields that are converted to 1 or 0.
            if(isSupplementaryTest == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isSupplementaryTest)
            }
            writeString(createdBy)
            writeString(patientId)
            // requiredDocuments follows the same list layout; its items must be read back by
            // DocumentsItem.CREATOR in the same position.
            if(requiredDocuments == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(requiredDocuments.size)
                for (item in requiredDocuments) item.writeToParcel(this, flags)
            }
            writeString(name)
            writeString(priceType)
            writeString(modifiedDateTime)
            writeString(id)
            if(netAmount == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(netAmount)
            }
            // parameters and parametersAnalyte are written one after the other, matching the two
            // list blocks that follow netAmount in the constructor.
            if(parameters == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(parameters.size)
                for (item in parameters) item.writeToParcel(this, flags)
            }
            if(parametersAnalyte == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(parametersAnalyte.size)
                for (item in parametersAnalyte) item.writeToParcel(this, flags)
            }
            writeString(orderId)
            if(sequenceNo == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(sequenceNo)
            }
            if(status == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(status)
            }
            writeString(processingLab)
            // isFreeDcpTest is a var, and Kotlin does not smart-cast a mutable property after a
            // null check. It is copied to a local first so the null check and the write use the
            // same value. fixedPrice, hcFactor, isDcpPanel and tbTest below are handled the same
            // way.
            val freeDcpTest = isFreeDcpTest
            if(freeDcpTest == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (freeDcpTest) 1 else 0)
            }
            writeString(lmpDate)
            if(toDays == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(toDays)
            }
            if(fromDays == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(fromDays)
            }
            if(testDateMandatory == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(testDateMandatory)
            }
            // fixedPrice is written as a plain int after the marker, so a value such as 250 writes
            // 1 then 250.
            val fixedPriceValue = fixedPrice
            if(fixedPriceValue == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(fixedPriceValue)
            }
            val hcFactorValue = hcFactor
            if(hcFactorValue == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(hcFactorValue)
            }
            writeString(specialHcCharge)
            writeString(testType)
            // superPanelTestCodes uses the list layout, with each SuperPanelTestItem writing
            // itself.
            if(superPanelTestCodes == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(superPanelTestCodes.size)
                for (item in superPanelTestCodes) item.writeToParcel(this, flags)
            }
            writeString(categoryName)
            writeString(iconName)
            if(categoryCount == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(categoryCount)
            }
            val dcpPanel = isDcpPanel
            if(dcpPanel == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (dcpPanel) 1 else 0)
            }
            val tbTestValue = tbTest
            if(tbTestValue == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tbTestValue)
            }
            if(componentsCount == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(componentsCount)
            }
            // This is the last block written. It must stay last to line up with the final argument
            // of the Parcel constructor.
            if(addOns == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(addOns.size)
                for (item in addOns) item.writeToParcel(this, flags)
            }
        }

    // Returns 0, reporting no special contents such as file descriptors for this object.
    override fun describeContents(): Int = 0

    // This Creator is what Android uses to rebuild items. Being nested in the class, it can call
    // the private Parcel constructor.
    class Creator : Parcelable.Creator<OrderTestItem> {

        /**
         * Each call consumes one whole OrderTestItem from the parcel's current position, including
         * all of its nested lists.
         */
        override fun createFromParcel(parcel: Parcel) =
                OrderTestItem(parcel)

        /**
         * Returns an array with size slots, all null. For example, a size of 3 gives three null
         * entries.
         */
        override fun newArray(size: Int) = arrayOfNulls<OrderTestItem>(size)
    }

    // The companion object holds the single CREATOR instance shared by all reads.
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderTestItem> = Creator()
    }
}
