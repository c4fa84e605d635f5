/*
 * Carries one address part that Gson decodes from types, short_name and long_name, and writes it
 * to a Parcel. The Creator reads it back positionally in the same order: types, shortName,
 * longName.
 */
package zalberen.com.zalberen.network.response.geocoding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddressComponentsItem(

	@field:SerializedName("types")
	val types: List<String?>? = null,

	@field:SerializedName("short_name")
	val shortName: String? = null,

	@field:SerializedName("long_name")
	val longName: String? = null
) : Parcelable {
	override fun writeToParcel(out: Parcel, flags: Int) {
		// No presence flags are written here, because the list and string parcel calls encode null
		// themselves.
		out.writeStringList(types)
		out.writeString(shortName)
		out.writeString(longName)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<AddressComponentsItem> {
		override fun createFromParcel(parcel: Parcel): AddressComponentsItem {
			return AddressComponentsItem(
				parcel.createStringArrayList(),
				parcel.readString(),
				parcel.readString())
		}

		override fun newArray(size: Int): Array<AddressComponentsItem?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AddressComponentsItem> = Creator()
	}
}
