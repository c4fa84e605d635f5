/*
 * Holds a location as thirteen nullable strings, coordinates included, and makes it Parcelable.
 * writeToParcel emits the fields in declaration order and CREATOR reads them back in that same
 * order into the constructor.
 */
package zalberen.com.zalberen.data

import android.os.Parcel
import android.os.Parcelable

data class LocalityAddress(
    var country: String? = null,
    var pincode: String? = null,
    var address: String? = null,
    var city: String? = null,
    var street: String? = null,
    var latitude: String? = null,
    var hNo: String? = null,
    var locality: String? = null,
    var state: String? = null,
    var longitude: String? = null,
    var landMark: String? = null,
    var countryCode: String? = null,
    var area: String?=null
) : Parcelable {

    /**
     * writeString accepts null, so every field, even an empty one, takes exactly one slot and the
     * positions stay aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(pincode)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(street)
        parcel.writeString(latitude)
        parcel.writeString(hNo)
        parcel.writeString(locality)
        parcel.writeString(state)
        parcel.writeString(longitude)
        parcel.writeString(landMark)
        parcel.writeString(countryCode)
        parcel.writeString(area)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalityAddress> {
            override fun createFromParcel(parcel: Parcel): LocalityAddress {
                // Each readString fills the next constructor parameter; since all thirteen are
                // strings, a reorder here or in writeToParcel would swap values silently rather
                // than throw.
                return LocalityAddress(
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
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Required by Parcelable.Creator for building typed arrays; every slot starts null.
            override fun newArray(size: Int): Array<LocalityAddress?> {
                return arrayOfNulls(size)
            }
        }
    }
}
