/*
 * Tracking point for a patient order, with coordinates kept as strings, that can travel between
 * Android components as a Parcelable.
 */
package zalberen.com.zalberen.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PhleboTrackResponse(
    @SerializedName("patient_id")
    val patientId: String? = null,

    @SerializedName("order_id")
    val orderId: String? = null,

    @SerializedName("lat")
    var latitude: String? = null,

    @SerializedName("long")
    var longitude: String? = null

) : Parcelable {
    /**
     * Writes the four strings in constructor order; createFromParcel reads them back by position,
     * so both orders must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(patientId)
        parcel.writeString(orderId)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PhleboTrackResponse> {
        override fun createFromParcel(parcel: Parcel): PhleboTrackResponse {
            // Four reads fill patientId, orderId, latitude and longitude in turn; null strings
            // round-trip as null.
            return PhleboTrackResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PhleboTrackResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name to rebuild
         * the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PhleboTrackResponse> = Creator()
    }
}
