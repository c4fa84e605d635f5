/*
 * Wraps an optional WellnessAttributes under the "attributes" key for Gson and makes it
 * Parcelable. writeToParcel writes a 1/0 presence flag and then, if the attributes are present,
 * their own fields. Creator reads the flag first and hands the rest of the parcel to
 * WellnessAttributes.CREATOR, so both sides must keep this order.
 */
package zalberen.com.zalberen.network.request.wellness

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AddWellnessFoodRequest(
    @field:SerializedName("attributes") val attributes: WellnessAttributes? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attributes.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<AddWellnessFoodRequest> {
        override fun createFromParcel(parcel: Parcel): AddWellnessFoodRequest {
            return AddWellnessFoodRequest(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    WellnessAttributes.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<AddWellnessFoodRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddWellnessFoodRequest> = Creator()
    }
}
