/*
 * Carries a postal address that Gson decodes from the keys shown, and moves it across a Parcel
 * field by field. Only pincode is not a string, so it alone needs a presence flag. The six strings
 * go through writeString and readString, which carry null on their own. The creator reads in the
 * order writeToParcel writes: the pincode flag, the pincode, then society, city, street, h_no,
 * locality and state.
 */
package zalberen.com.zalberen.network.response.order.update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Address(
	@SerializedName("pincode")
	val pincode: Int? = null,

	@SerializedName("society")
	val society: String? = null,

	@SerializedName("city")
	val city: String? = null,

	@SerializedName("street")
	val street: String? = null,

	@SerializedName("h_no")
	val hNo: String? = null,

	@SerializedName("locality")
	val locality: String? = null,

	@SerializedName("state")
	val state: String? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A null pincode is written as a single 0; otherwise 1 followed by the value.
		if (pincode == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(pincode)
		}
		// The order of these strings must match the six readString calls in createFromParcel;
		// adding a field in only one place would shift every later value.
		parcel.writeString(society)
		parcel.writeString(city)
		parcel.writeString(street)
		parcel.writeString(hNo)
		parcel.writeString(locality)
		parcel.writeString(state)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Address> {
			override fun createFromParcel(parcel: Parcel): Address {
				// A pincode of 0 is written as 1, 0 and read back as 0, not null, because only the
				// first int is treated as the flag.
				return Address(
					if (parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString())
			}

			override fun newArray(size: Int): Array<Address?> {
				return arrayOfNulls(size)
			}
		}
	}
}
