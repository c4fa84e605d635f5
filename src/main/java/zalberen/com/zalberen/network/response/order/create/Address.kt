/*
 * Holds an address that Gson fills from JSON keys and lets it pass between Android components as a
 * Parcel. writeToParcel and createFromParcel must handle the six fields in the same order, or
 * every later field reads the wrong bytes.
 */
package zalberen.com.zalberen.network.response.order.create

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("pincode")
    val pincode: Int? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("locality")
    val locality: String? = null,
    @SerializedName("state")
    val state: String? = null
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(country)
    // An int flag comes before pincode, so a null can be told apart from a number: 560001 is
    // written as 1, 560001, and null is written as just 0.
    pincode?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    }?: kotlin.run {
      parcel.writeInt(0)
    }
    parcel.writeString(address)
    parcel.writeString(city)
    parcel.writeString(locality)
    parcel.writeString(state)
  }

  companion object CREATOR : Parcelable.Creator<Address> {
    override fun createFromParcel(parcel: Parcel): Address {
      return Address(
          parcel.readString(),
          if(parcel.readInt() == 0) null else parcel.readInt(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<Address?> {
      return arrayOfNulls(size)
    }
  }
}
