/*
 * Describes one analyte with its item id, analyte name and CPT code. Gson deserializes it through
 * the annotated JSON keys, and it is parcelled as three nullable strings; the write order in
 * writeToParcel must mirror the read order in Creator.
 */
package zalberen.com.zalberen.network.response.tests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ParametersAnalyteItem(
    @field:SerializedName("item_id")
    val itemId: String? = null,
    @field:SerializedName("analyte_name")
    val analyteName: String? = null,
    @field:SerializedName("cpt_code")
    val cptCode: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(analyteName)
        parcel.writeString(cptCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ParametersAnalyteItem> {
        override fun createFromParcel(parcel: Parcel): ParametersAnalyteItem {
            // Each readString fills the next constructor slot, so swapping fields in either method
            // would silently shift values into the wrong properties.
            return ParametersAnalyteItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ParametersAnalyteItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParametersAnalyteItem> = Creator()
    }

}
