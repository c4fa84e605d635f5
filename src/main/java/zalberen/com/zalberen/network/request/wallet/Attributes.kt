/*
 * Holds the attributes of a wallet order request, and Gson maps each property to the snake_case
 * JSON key in its annotation. The class also flattens itself into an Android Parcel. writeToParcel
 * writes the fields in declaration order, and Creator.createFromParcel reads them back in that
 * same order, passing the values to the constructor by position. A field added to or moved in the
 * constructor must therefore change in both methods at the same position. Nullable Ints and
 * Booleans carry a presence flag, strings and the string list use Parcel's own null handling, and
 * isLabVisit is written as a bare 0/1.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Attributes(@SerializedName("city_id")
                           val cityId: Int?=null,
                           @SerializedName("tests")
                           val tests: List<String>?=null,
                           @SerializedName("test_list")
                           val testList: List<WalletTestItem?>?=null,
                           @SerializedName("patient_type")
                           val patientType: Int?=null,
                           @SerializedName("patient_id")
                           val patientId: String?=null,
                           @SerializedName("invoice_account")
                           val invoiceAccount: String?=null,
                           @SerializedName("is_prepaid")
                           val isPrepaid: Boolean?=null,
                           @SerializedName("total_order_amount")
                           val totalOrderAmount: Int?=null,
                           @SerializedName("relation_type")
                           val relationType: String?=null,
                           @SerializedName("lab_number")
                           val labNumber: String?=null,
                           @SerializedName("is_lab_visit")
                           val isLabVisit: Boolean = false,
                           @SerializedName("lab_code")
                           val labCode: String?=null,
                           @SerializedName("warehouse_code")
                           val wareHouseCode: String?=null,
                           @SerializedName("is_child_order")
                           val isChildOrder: Boolean? = null,
                           @SerializedName("gross_order_amount")
                           val grossOrderAmount: Int?=null):Parcelable{

    // Kotlin evaluates constructor arguments left to right, so each argument expression below
    // reads the next values from the parcel in the order writeToParcel wrote them.
    class Creator : Parcelable.Creator<Attributes> {
        override fun createFromParcel(parcel: Parcel): Attributes {
            return Attributes(
                    if (parcel.readInt()==0) null else parcel.readInt(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt()==0) null else mutableListOf<WalletTestItem?>().apply {
                        // The element count comes right after the list's presence flag, so a list
                        // [item, null] arrives as 1, 2, 1, the item's fields, then 0.
                        val listSize = parcel.readInt()
                        repeat(listSize) {
                            // Each element has its own presence flag, and a non-null element is
                            // rebuilt by the parcelize-generated WalletTestItem creator from the
                            // values that WalletTestItem.writeToParcel put there.
                            val entry = if (parcel.readInt()==0) null else parcelableCreator<WalletTestItem>().createFromParcel(parcel)
                            add(entry)
                        }
                    },
                    if (parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt()==0) null else parcel.readInt() != 0,
                    if (parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt()==0) null else parcel.readInt())
        }

        /**
         * Returns an empty array of the requested size for Parcelable arrays, with every slot
         * null.
         */
        override fun newArray(size: Int): Array<Attributes?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable machinery
    // looks for the creator.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attributes> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        if (cityId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(cityId)
        }
        parcel.writeStringList(tests)
        if (testList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows how many element flags
            // to consume.
            parcel.writeInt(testList.size)
            testList.forEach {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (patientType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(patientType)
        }
        parcel.writeString(patientId)
        parcel.writeString(invoiceAccount)
        if (isPrepaid == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // A Boolean takes two ints after its flag, so false becomes 1, 0 and true becomes 1,
            // 1.
            parcel.writeInt(if (isPrepaid) 1 else 0)
        }
        if (totalOrderAmount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(totalOrderAmount)
        }
        parcel.writeString(relationType)
        parcel.writeString(labNumber)
        // Because isLabVisit cannot be null, it has no presence flag; the reader takes this single
        // int and treats any non-zero value as true.
        parcel.writeInt(if(isLabVisit) 1 else 0)
        parcel.writeString(labCode)
        parcel.writeString(wareHouseCode)
        if(isChildOrder == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if(isChildOrder) 1 else 0)
        }
        if (grossOrderAmount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(grossOrderAmount)
        }
    }

    // Returns 0 because none of these fields are file descriptors.
    override fun describeContents(): Int {
        return 0
    }
}
