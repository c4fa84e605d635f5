/*
 * Holds one order-summary address parsed by Gson from JSON keys such as "h_no" and
 * "formatted_address". It is made Parcelable so it can travel between Android components.
 * writeToParcel and CREATOR.createFromParcel must agree field by field and in the same order. A
 * mismatch would shift every later string into the wrong property.
 */
package zalberen.com.zalberen.network.response.order.summary

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Address(
    @field:SerializedName("pincode")
    val pincode: Int? = null,
    @field:SerializedName("address")
    val address: String? = null,
    @field:SerializedName("h_no")
    val hNo: String? = null,
    @field:SerializedName("city")
    val city: String? = null,
    @field:SerializedName("street")
    val street: String? = null,
    @field:SerializedName("state")
    val state: String? = null,
    @field:SerializedName("locality")
    val locality: String? = null,
    @field:SerializedName("latitude")
    val latitude: String? = null,
    @field:SerializedName("longitude")
    val longitude: String? = null,
    @field:SerializedName("formatted_address")
    val formattedAddress: String? = null,
    @field:SerializedName("tagging")
    val tagging: String? = null,
    @field:SerializedName("landmark")
    var landmark: String? = null,
    @field:SerializedName("address_id")
    val addressId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int has no null slot in a parcel, so a 1/0 flag goes first. For example,
        // pincode 560001 writes 1 then 560001, and null writes only 0.
        parcel.writeInt(pincode?.let { 1 } ?: 0)
        pincode?.let { parcel.writeInt(it) }
        // writeString accepts null, so the nullable strings need no flag.
        parcel.writeString(address)
        parcel.writeString(hNo)
        parcel.writeString(city)
        parcel.writeString(street)
        parcel.writeString(state)
        parcel.writeString(locality)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(formattedAddress)
        parcel.writeString(tagging)
        // landmark is a var, so the value written is whatever it holds at parceling time.
        parcel.writeString(landmark)
        parcel.writeString(addressId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            // Kotlin evaluates arguments left to right. The flag read must come before the pincode
            // read, and the twelve strings are read back in the order they were written.
            return Address(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns a sized array of nulls for the framework to fill when it unparcels arrays of
         * Address.
         */
        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
