/*
 * Wraps a PhleboData with a message and status parsed by Gson, and makes the whole response
 * Parcelable. writeToParcel writes a presence flag and the nested data, then the message, then the
 * status section. createFromParcel must read these in exactly the same sequence.
 */
package zalberen.com.zalberen.network.response.phleborating

import android.os.Parcel
import android.os.Parcelable

import parcel.ParcelIntegerWriter

import com.google.gson.annotations.SerializedName

data class PhleboDetailsResponse(
    @field:SerializedName("data")
    val phleboData: PhleboData? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhleboDetailsResponse> = Creator()
    }

    class Creator : Parcelable.Creator<PhleboDetailsResponse> {
        override fun createFromParcel(parcel: Parcel) = PhleboDetailsResponse(
            when (parcel.readInt()) {
                // A zero flag means phleboData was null, so no nested fields are read. Any other
                // value hands the parcel to PhleboData's creator, which reads its three strings.
                0 -> null
                else -> PhleboData.CREATOR.createFromParcel(parcel)
            },
            parcel.readString(),
            // a non-zero marker precedes the status value
            if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun newArray(size: Int): Array<PhleboDetailsResponse?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 0 when phleboData is null, or 1 followed by its three strings. This is the flag
        // that createFromParcel tests first.
        when (phleboData) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                phleboData.writeToParcel(dest, flags)
            }
        }
        dest.writeString(message)
        // A null status writes only 0, which createFromParcel reads back as null without reading a
        // value.
        when (status) {
            null -> dest.writeInt(0)
            else -> ParcelIntegerWriter.writeParcelableInteger(dest, 1, status)
        }
    }
}
