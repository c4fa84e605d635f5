/*
 * Wraps a ReportParameter payload with a message and status read from the response JSON, and makes
 * the envelope Parcelable by writing fields in a fixed order that createFromParcel reads back.
 * Nullable data and status get a leading 0 or 1 flag; message needs none because writeString and
 * readString carry null themselves.
 */
package zalberen.com.zalberen.network.response.report

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReportParameterResponse(
        @field:SerializedName("data") val data: ReportParameter? = null,
        @field:SerializedName("message") val message: String? = null,
        @field:SerializedName("status") val status: Int? = null) : Parcelable {
companion object CREATOR : Parcelable.Creator<ReportParameterResponse> {
    override fun createFromParcel(source: Parcel): ReportParameterResponse {
        return ReportParameterResponse(
                if (source.readInt() == 0) { null } else {
                         // The nested object is read with ReportParameter's own creator, which
                         // consumes exactly the fields its writeToParcel wrote.
                         ReportParameter.CREATOR.createFromParcel(source) },
                 source.readString(),
                 if (source.readInt() == 0) { null } else {
                         source.readInt() }
        )
    }

    override fun newArray(size: Int): Array<ReportParameterResponse?> {
        return arrayOfNulls(size)
    }
}

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null) { dest.writeInt(0) } else {
                dest.writeInt(1)
                data.writeToParcel(dest, flags)
        }
        dest.writeString(message)
        // Example: status 200 writes 1 then 200; a null status writes just 0.
        if (status == null) { dest.writeInt(0) } else {
                dest.writeInt(1)
                dest.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
