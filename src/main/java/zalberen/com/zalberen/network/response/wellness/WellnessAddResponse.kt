/*
 * Wraps an API reply of data, message and status, and makes it Parcelable. The nested Data is
 * written into the same Parcel, directly after its presence flag.
 */
package zalberen.com.zalberen.network.response.wellness

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WellnessAddResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
):Parcelable{
    companion object{
        @JvmField
        val CREATOR= object :Parcelable.Creator<WellnessAddResponse> {
            // The reads mirror writeToParcel: a flag, then Data through Data.CREATOR only when the
            // flag is nonzero. Next comes message, then a flag with status.
            override fun createFromParcel(parcel: Parcel): WellnessAddResponse {
                return WellnessAddResponse(
                    if(parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<WellnessAddResponse?> {
                return arrayOfNulls(size)
            }
        }
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(data == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // Data writes its own fields into this Parcel with no length prefix. The read side
            // therefore depends on Data.CREATOR consuming exactly what Data.writeToParcel wrote.
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        // A null status is written as a single 0. A non-null status is written as 1 followed by
        // the value.
        if(status == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
