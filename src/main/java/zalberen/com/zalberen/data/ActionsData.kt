/*
 * Holds one action entry that Gson builds from JSON and that Android components can pass to each
 * other as a Parcelable. writeToParcel writes the four nullable strings in declaration order.
 * Creator.createFromParcel reads them back in that same order through the constructor, so the two
 * lists must change together.
 */
package zalberen.com.zalberen.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ActionsData (
    @field:SerializedName(value = "display_name", alternate = ["Display_name"])
    val displayName : String?,
    @field:SerializedName(value = "type", alternate = ["Type"])
    val type : String?,
    @field:SerializedName(value = "value", alternate = ["Value"])
    val value : String?,
    @field:SerializedName(value = "sub_module", alternate = ["Sub_module"])
    val subModule : String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeString(type)
        parcel.writeString(value)
        parcel.writeString(subModule)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    class Creator : Parcelable.Creator<ActionsData> {
        override fun createFromParcel(parcel: Parcel): ActionsData {
            return ActionsData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ActionsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionsData> = Creator()
    }
}
