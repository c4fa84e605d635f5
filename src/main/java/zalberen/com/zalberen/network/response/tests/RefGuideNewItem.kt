package zalberen.com.zalberen.network.response.tests

import android.os.Parcel
import android.os.Parcelable
import app.meta.JsonName

/**
 * testDescription is bound to the JSON key patient_centric_description, not to its own property
 * name.
 */
data class RefGuideNewItem(
    @field:JsonName("components")
    val components: String? = null,
    @field:JsonName("method")
    val method: String? = null,
    @field:JsonName("item_id")
    val itemId: String? = null,
    @field:JsonName("pretest_info")
    val pretestInfo: String? = null,
    @field:JsonName("specimen")
    val specimen: String? = null,
    @field:JsonName("report")
    val report: String? = null,
    @field:JsonName("frozen")
    val frozen: String? = null,
    @field:JsonName("item_name")
    val itemName: String? = null,
    @field:JsonName("category")
    val category: String? = null,
    @field:JsonName("refrigerator")
    val refrigerator: String? = null,
    @field:JsonName("room")
    val room: String? = null,
    @field:JsonName("patient_centric_description")
    val testDescription: String? = null,
    @field:JsonName("sample_path")
    val samplePath: String? = null,
) : Parcelable {

    /**
     * Thirteen strings are written in constructor order, and createFromParcel passes thirteen
     * reads by position. A new or moved field must go at the same position in both places. A null
     * field comes back as null.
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
        parcel.writeString(testDescription)
        parcel.writeString(samplePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RefGuideNewItem> {
        override fun createFromParcel(parcel: Parcel): RefGuideNewItem {
            // Reads are positional: the first goes to components and the thirteenth to samplePath.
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
