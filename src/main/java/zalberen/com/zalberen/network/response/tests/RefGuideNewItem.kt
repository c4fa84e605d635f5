/*
 * Holds a reference guide entry with name, category, method, specimen, pretest info, room,
 * refrigerator and frozen values, report, a patient-centric description and a sample path, all
 * parsed by Gson from the annotated JSON keys. It travels between Android components as a
 * Parcelable of thirteen nullable strings, which writeToParcel writes and Creator rebuilds in one
 * fixed order.
 */
package zalberen.com.zalberen.network.response.tests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RefGuideNewItem(
    @field:SerializedName("components")
    val components: String? = null,
    @field:SerializedName("method")
    val method: String? = null,
    @field:SerializedName("item_id")
    val itemId: String? = null,
    @field:SerializedName("pretest_info")
    val pretestInfo: String? = null,
    @field:SerializedName("specimen")
    val specimen: String? = null,
    @field:SerializedName("report")
    val report: String? = null,
    @field:SerializedName("frozen")
    val frozen: String? = null,
    @field:SerializedName("item_name")
    val itemName: String? = null,
    @field:SerializedName("category")
    val category: String? = null,
    @field:SerializedName("refrigerator")
    val refrigerator: String? = null,
    @field:SerializedName("room")
    val room: String? = null,
    @field:SerializedName("patient_centric_description")
    val testDescription: String? = null,
    @field:SerializedName("sample_path")
    val samplePath: String? = null,
) : Parcelable {

    /**
     * Writes all thirteen fields in constructor order, which the positional reads in Creator
     * depend on; any field added to the class needs a write here and a read there at the same
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(components)
        parcel.writeString(method)
        parcel.writeString(itemId)
        parcel.writeString(pretestInfo)
        parcel.writeString(specimen)
        parcel.writeString(report)
        parcel.writeString(frozen)
        parcel.writeString(itemName)
        parcel.writeString(category)
        parcel.writeString(refrigerator)
        parcel.writeString(room)
        // testDescription is filled from the JSON key patient_centric_description, so the property
        // name differs from its serialized key.
        parcel.writeString(testDescription)
        parcel.writeString(samplePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RefGuideNewItem> {
        override fun createFromParcel(parcel: Parcel): RefGuideNewItem {
            // The arguments are positional: the first string read becomes components and the
            // thirteenth becomes samplePath, so this call only works while its count and order
            // match writeToParcel.
            return RefGuideNewItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RefGuideNewItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefGuideNewItem> = Creator()
    }

}
