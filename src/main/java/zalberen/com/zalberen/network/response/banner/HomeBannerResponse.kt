/*
 * Models the top-level banner response, which holds the Data page, a message and a status. Its
 * parcel layout embeds Data inline after a presence flag. The reader hands the same parcel
 * straight to Data.CREATOR, so all three types share one ordered stream.
 */
package zalberen.com.zalberen.network.response.banner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomeBannerResponse(

    @field:SerializedName("data")
    val data: Data? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: Int? = null

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Data adds no length of its own, so message and status can be read only after Data's
            // reader has consumed every item.
            data!!.writeToParcel(out, flags)
        }
        out.writeString(message)
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HomeBannerResponse> {
        override fun createFromParcel(parcel: Parcel): HomeBannerResponse {
            // Reads data, message and status in the order they were written. A 0 flag leaves data
            // null without touching Data's bytes, because none were written.
            return HomeBannerResponse(
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HomeBannerResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeBannerResponse> = Creator()
    }
}
