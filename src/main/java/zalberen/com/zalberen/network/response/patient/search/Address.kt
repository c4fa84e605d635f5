/*
 * Holds one address from the patient search JSON, with fields mapped by their Gson keys, and
 * flattens it into a Parcel so it can be passed between Android components. writeToParcel and the
 * Parcel constructor work as a pair. They must visit the twelve fields in the same order, and the
 * nullable pincode uses a flag word ahead of its value.
 */
package zalberen.com.zalberen.network.response.patient.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("tagging")
    val tagging: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("pincode")
    val pincode: Int? = null,
    @SerializedName("society")
    val society: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("street")
    val street: String? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("h_no")
    val hNo: String? = null,
    @SerializedName("locality")
    val locality: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null
) : Parcelable {

    /**
     * Reading pincode takes one int as a flag. Only when that flag is nonzero is a second int read
     * as the value, which matches the one-word or two-word layout that writeToParcel produces.
     */
    constructor(parcel: Parcel) : this(
        tagging = parcel.readString(),
        country = parcel.readString(),
        pincode = if (parcel.readInt() == 0) null else parcel.readInt(),
        society = parcel.readString(),
        address = parcel.readString(),
        city = parcel.readString(),
        street = parcel.readString(),
        latitude = parcel.readString(),
        hNo = parcel.readString(),
        locality = parcel.readString(),
        state = parcel.readString(),
        longitude = parcel.readString()) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tagging)
        out.writeString(country)
        // Copying the property into a local lets the smart cast to Int work. A null pincode writes
        // just 0, while a pincode of 560001 writes 1 and then 560001.
        val pincode = pincode
        val flagOrPincode: Int
        if (pincode == null) {
            flagOrPincode = 0
        } else {
            out.writeInt(1)
            flagOrPincode = pincode
        }
        out.writeInt(flagOrPincode)
        out.writeString(society)
        out.writeString(address)
        out.writeString(city)
        out.writeString(street)
        out.writeString(latitude)
        out.writeString(hNo)
        out.writeString(locality)
        out.writeString(state)
        out.writeString(longitude)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel) = Address(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Address>(size)
        }
    }
}
