/*
 * Carries a patient's ABHA number and address from the search JSON and lets them pass between
 * Android components as a Parcelable.
 */
package zalberen.com.zalberen.network.response.patient.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AbhaData(
    @SerializedName("abha_number")
    val abhaNumber: String? = null,
    @SerializedName("abha_address")
    val abhaAddress: String? = null
) : Parcelable {

    /**
     * Strings are read in the order writeToParcel writes them, number first and then address; a
     * null written there comes back as null.
     */
    constructor(parcel: Parcel) : this(
        abhaNumber = parcel.readString(),
        abhaAddress = parcel.readString()) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(abhaNumber)
        out.writeString(abhaAddress)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AbhaData> {
            override fun createFromParcel(parcel: Parcel) = AbhaData(parcel)

            override fun newArray(size: Int) = arrayOfNulls<AbhaData>(size)
        }
    }
}
