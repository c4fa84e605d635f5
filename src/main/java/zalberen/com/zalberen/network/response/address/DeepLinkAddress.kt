/*
 * Holds the eleven string parts of an address that Gson reads from JSON through the SerializedName
 * keys, and lets the address travel in a Parcel. writeToParcel writes the fields in constructor
 * order, and CREATOR.createFromParcel reads them back by position in that same order. The two
 * lists must change together, because adding, removing or reordering a field in only one of them
 * shifts every later value into the wrong property.
 */
package zalberen.com.zalberen.network.response.address

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeepLinkAddress(
    @SerializedName("city")
    val city: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("countryName")
    val countryName: String,
    @SerializedName("county")
    val county: String,
    @SerializedName("district")
    val district: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("postalCode")
    val postalCode: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("stateCode")
    val stateCode: String,
    @SerializedName("street")
    val street: String,
    @SerializedName("subdistrict")
    val subdistrict: String


):Parcelable
{

    override fun describeContents(): Int {
        // Zero means no field is a file descriptor; every field is a plain string.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(countryCode)
        parcel.writeString(countryName)
        parcel.writeString(county)
        parcel.writeString(district)
        parcel.writeString(label)
        parcel.writeString(postalCode)
        parcel.writeString(state)
        parcel.writeString(stateCode)
        parcel.writeString(street)
        parcel.writeString(subdistrict)
    }

    // Reads each string with a non-null assertion, so if any position in the parcel holds a null
    // string, createFromParcel throws NullPointerException instead of building the object.
    companion object CREATOR : Parcelable.Creator<DeepLinkAddress> {
        override fun createFromParcel(parcel: Parcel): DeepLinkAddress {
            return DeepLinkAddress(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeepLinkAddress?> {
            return arrayOfNulls(size)
        }
    }

}
