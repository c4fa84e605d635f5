/*
 * Wraps the food page from the data key together with the message and status keys, and parcels all
 * three. The nested WellnessFoodData goes after a 0/1 flag and is written by its own writeToParcel
 * and rebuilt by its CREATOR, so its whole layout sits in the middle of this one.
 */
package zalberen.com.zalberen.network.response.wellness

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WellnessFoodItemsResponse(
    @SerializedName("data") val wellnessFoodData: WellnessFoodData? = null,

    @SerializedName("message") val message: String? = null,

    @SerializedName("status") val status: Int? = null
) : Parcelable {
    override fun writeToParcel(writer: Parcel, descriptor: Int) {
        if (wellnessFoodData == null) {
            writer.writeInt(0)
        } else {
            writer.writeInt(1)
            wellnessFoodData.writeToParcel(writer, descriptor)
        }
        // message needs no presence flag because writeString and readString carry null themselves.
        writer.writeString(message)
        if (status == null) {
            writer.writeInt(0)
        } else {
            writer.writeInt(1)
            writer.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WellnessFoodItemsResponse> {
        override fun createFromParcel(parcel: Parcel): WellnessFoodItemsResponse {
            return WellnessFoodItemsResponse(
                if (parcel.readInt() == 0) null else WellnessFoodData.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<WellnessFoodItemsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
