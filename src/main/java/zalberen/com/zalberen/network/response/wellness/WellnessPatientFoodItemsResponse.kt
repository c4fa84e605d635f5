/*
 * Wraps a response holding nested wellness data, a message and a status, parsed by Gson and
 * parcelable for passing between Android components. The nested WellnessPatientData is written
 * behind a 1/0 marker and read back through its own CREATOR. The constructor reads the fields in
 * the exact order that writeToParcel writes them.
 */
package zalberen.com.zalberen.network.response.wellness

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WellnessPatientFoodItemsResponse(
    @field:SerializedName("data") val wellnessData: WellnessPatientData? = null,
    @field:SerializedName("message") val message: String? = null,
    @field:SerializedName("status") val status: Int? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run { WellnessPatientData.CREATOR.createFromParcel(parcel) },
        parcel.readString(), parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // let returns the Unit from writeToParcel, which is non-null, so the elvis branch that
        // writes 0 runs only when wellnessData is null.
        wellnessData?.let { data ->
            out.writeInt(1)
            data.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeString(message)
        // status uses the same marker-then-value layout: null writes 0, while 200 writes 1 and
        // then 200.
        status?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
    }

    override fun describeContents(): Int = 0
    override fun toString(): String {
        return "WellnessPatientFoodItemsResponse(" +
                "wellnessData=$wellnessData, " +
                "message=$message, " +
                "status=$status" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WellnessPatientFoodItemsResponse> {
            override fun createFromParcel(parcel: Parcel): WellnessPatientFoodItemsResponse {
                return WellnessPatientFoodItemsResponse(parcel)
            }

            override fun newArray(size: Int): Array<WellnessPatientFoodItemsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
