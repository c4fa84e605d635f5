/*
 * Holds one banner record that Gson fills from the JSON keys named in each SerializedName, and
 * lets it travel through an Android Parcel. writeToParcel writes the sixteen fields in constructor
 * order, and Creator.createFromParcel reads them back in that same order, so the two must always
 * change together. Strings go through writeString, which carries null by itself. Each nullable Int
 * is written as a flag, 0 or 1, followed by the value only when the flag is 1. CREATOR is the
 * static entry point Android uses to rebuild instances.
 */
package zalberen.com.zalberen.network.response.banner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BannerItem(

    @field:SerializedName("created_date_time")
    val createdDateTime: String? = null,

    @field:SerializedName("image_path")
    val imagePath: String? = null,

    @field:SerializedName("modified_by")
    val modifiedBy: String? = null,

    @field:SerializedName("city_code")
    val cityCode: String? = null,

    @field:SerializedName("modified_date_time")
    val modifiedDateTime: String? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("state_id")
    val stateId: Int? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("valid_from")
    val validFrom: String? = null,

    @field:SerializedName("valid_to")
    val validTo: String? = null,

    @field:SerializedName("created_by")
    val createdBy: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("city_id")
    val cityId: Int? = null,

    @field:SerializedName("status")
    val status: Int? = null,

    @field:SerializedName("redirect_url")
    val redirectUrl: String? = null

) : Parcelable {

    /**
     * For example, id = 5 writes 1 then 5, while id = null writes only 0, so a null Int takes one
     * int slot and a present one takes two.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(createdDateTime)
        out.writeString(imagePath)
        out.writeString(modifiedBy)
        out.writeString(cityCode)
        out.writeString(modifiedDateTime)
        // Parcel has no nullable int, so the flag tells the reader whether a value int follows.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id!!)
        }
        if (stateId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(stateId!!)
        }
        out.writeString(description)
        out.writeString(type)
        out.writeString(validFrom)
        out.writeString(validTo)
        out.writeString(createdBy)
        out.writeString(name)
        // cityId and status keep their position after name, which matches the fourteenth and
        // fifteenth constructor arguments the reader fills.
        if (cityId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cityId!!)
        }
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status!!)
        }
        out.writeString(redirectUrl)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BannerItem> {
        /**
         * Arguments are evaluated left to right, so each readString or flag-guarded readInt
         * consumes the parcel in write order. When a flag is 0 the value read is skipped, which
         * matches the writer sending no value for null.
         */
        override fun createFromParcel(parcel: Parcel): BannerItem {
            return BannerItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Gives the framework an empty typed array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<BannerItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerItem> = Creator()
    }
}
