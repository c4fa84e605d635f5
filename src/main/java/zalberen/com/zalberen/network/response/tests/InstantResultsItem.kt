/*
 * Holds one result entry that Gson decodes from the result, code, item_id and parameter_id keys,
 * and makes it Parcelable. All four properties are nullable strings, so writeToParcel writes them
 * in order with writeString, which records null itself. Creator.createFromParcel reads four
 * strings back in the same order. CREATOR is the static hook the framework uses to rebuild single
 * instances and arrays of this type.
 */
package zalberen.com.zalberen.network.response.tests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstantResultsItem(
    @field:SerializedName("result") val result: String? = null,
    @field:SerializedName("code") val code: String? = null,
    @field:SerializedName("item_id") val itemId: String? = null,
    @field:SerializedName("parameter_id") val parameterId: String? = null,
) : Parcelable {
    override fun describeContents(): Int  = 0

    /**
     * This write order defines the parcel format. Changing it without changing createFromParcel
     * the same way swaps values, for example code would come back as result.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(result)
        dest.writeString(code)
        dest.writeString(itemId)
        dest.writeString(parameterId)
    }

    override fun toString(): String =
        StringBuilder().apply {
            append("InstantResultsItem(result=")
            append(result)
            append(", code=")
            append(code)
            append(", itemId=")
            append(itemId)
            append(", parameterId=")
            append(parameterId)
            append(')')
        }.toString()

    class Creator : Parcelable.Creator<InstantResultsItem> {
        override fun createFromParcel(parcel: Parcel): InstantResultsItem {
            return InstantResultsItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        // Parcel uses this to allocate a typed array before filling it; a size of 0 yields an
        // empty array.
        override fun newArray(size: Int): Array<InstantResultsItem?> {
            return arrayOfNulls(size)
        }
    }

companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InstantResultsItem> = Creator()
}
}
