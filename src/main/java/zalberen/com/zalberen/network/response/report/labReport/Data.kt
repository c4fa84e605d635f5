/*
 * Holds a lab report response that Gson fills from the keys in the annotations, and lets it travel
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order and
 * puts an int presence flag before each nullable non-string value. Creator.createFromParcel reads
 * the fields back in that same order, so the two methods must always change together.
 */
package zalberen.com.zalberen.network.response.report.labReport

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Data(
    @field:SerializedName("isAvailable") val isAvailable: Boolean? = null,
    @field:SerializedName("Message") val message: String? = null,
    @field:SerializedName("ReportData") val reportData: List<ReportDataItem?>? = null,
    @field:SerializedName("LastName") val lastName: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag
        if (isAvailable != null) {
            parcel.writeInt(1)
            // The Boolean goes in as 1 or 0 after its flag: false writes the ints 1, 0, while null
            // writes a single 0.
            parcel.writeInt(if (isAvailable) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(message)
        if (reportData != null) {
            parcel.writeInt(1)
            // The size is written before the items so the reader knows how many to read. Each item
            // gets its own flag, so the list [a, null] writes 1, 2, 1, a's fields, 0.
            parcel.writeInt(reportData.size)
            for (item in reportData) {
                if (item != null) {
                    parcel.writeInt(1)
                    // The item writes into this same parcel, so its layout must match what
                    // ReportDataItem.CREATOR reads at the matching point.
                    item.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(lastName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // The flag is read first, and the value is read only when the flag is non-zero.
            val isAvailable = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val message = parcel.readString()
            var reportData: ArrayList<ReportDataItem?>? = null
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                reportData = ArrayList(count)
                // The loop counts down from the stored size, so a size of zero gives an empty list
                // rather than null.
                while (count != 0) {
                    reportData.add(if (parcel.readInt() != 0) ReportDataItem.CREATOR.createFromParcel(parcel) else null)
                    count--
                }
            }
            val lastName = parcel.readString()
            return Data(isAvailable, message, reportData, lastName)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = Creator()
    }
}
