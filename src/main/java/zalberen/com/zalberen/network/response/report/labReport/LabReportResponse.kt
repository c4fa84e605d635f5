/*
 * Holds a server response carrying a status code, a message and an optional lab report payload,
 * filled by Gson from the data, message and status JSON keys, and lets it travel through Android
 * Parcels. writeToParcel and Creator.createFromParcel must handle the fields in the same order
 * (data, message, status), with each nullable non-string field preceded by an int presence flag.
 */
package zalberen.com.zalberen.network.response.report.labReport

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LabReportResponse(
    @SerializedName("data")
    val labReportData: LabReportData? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 marker telling whether a value follows
        if (labReportData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            labReportData.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LabReportResponse> {
        override fun createFromParcel(parcel: Parcel): LabReportResponse {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order.
            // For example, a null report with status 200 was written as 0, message, 1, 200.
            return LabReportResponse(
                if (parcel.readInt() == 0) null else LabReportData.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<LabReportResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabReportResponse> = Creator()
    }
}
