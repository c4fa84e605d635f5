/*
 * Wraps a Gson-parsed response (offer data, a message and a numeric status) and makes it
 * Parcelable so it can be passed between Android components. writeToParcel and the parcel
 * constructor must handle the same fields in the same order: data, message, status.
 */
package zalberen.com.zalberen.network.response.offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FamilyOfferAndWellnessListResponse(
    @SerializedName("data")
    val `data`: OfferAndWellnessData? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
) : Parcelable {
    /**
     * Reads fields in write order. A 0 flag yields null and reads nothing more for that field,
     * while a 1 flag means the nested data or the status int follows.
     */
    constructor(parcel: android.os.Parcel) : this(
        if (parcel.readInt() == 0) null else OfferAndWellnessData.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    companion object CREATOR : Parcelable.Creator<FamilyOfferAndWellnessListResponse> {
        override fun createFromParcel(parcel: android.os.Parcel): FamilyOfferAndWellnessListResponse {
            return FamilyOfferAndWellnessListResponse(parcel)
        }

        override fun newArray(size: Int): Array<FamilyOfferAndWellnessListResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nested data is written inline at this position, and the constructor reads it back
            // with OfferAndWellnessData.createFromParcel at the same position.
            data.writeToParcel(parcel, flags)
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
}
