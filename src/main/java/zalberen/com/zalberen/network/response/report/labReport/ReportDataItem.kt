/*
 * Represents one lab report entry that Gson fills from capitalised JSON keys and that can be
 * passed between Android components as a Parcelable. All six fields are written as strings, and
 * Creator reads them back in the same positional order, so adding or reordering a field means
 * changing both methods together.
 */
package zalberen.com.zalberen.network.response.report.labReport

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReportDataItem(
    @SerializedName("LabNo") var labNo: String = "",
    @SerializedName("Device") var device: String? = null,
    @SerializedName("CreationTime") var creationTime: String? = null,
    @SerializedName("EmailURL") var emailURL: String? = null,
    @SerializedName("Label") var label: String? = "",
    @SerializedName("ReportStatus") var reportStatus: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(labNo)
        parcel.writeString(device)
        parcel.writeString(creationTime)
        parcel.writeString(emailURL)
        parcel.writeString(label)
        parcel.writeString(reportStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReportDataItem> {
        override fun createFromParcel(parcel: Parcel): ReportDataItem {
            // labNo is non-nullable, so the first string read is asserted with !!. A parcel whose
            // first string is null makes this throw instead of producing an item.
            return ReportDataItem(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ReportDataItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportDataItem> = Creator()
    }
}
