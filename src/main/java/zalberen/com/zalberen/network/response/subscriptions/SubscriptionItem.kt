/*
 * Models one subscription entry decoded by Gson and lets it travel through a Parcel. Strings go
 * straight to writeString. Each Int? is written as a presence flag, followed by the value only
 * when it is present. The Creator rebuilds the item by reading fields positionally, so it depends
 * entirely on matching the write order. SubscriptionData writes and reads one of these blocks for
 * each list element.
 */
package zalberen.com.zalberen.network.response.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionItem(

	@field:SerializedName("image_url")
	val imageUrl: String? = null,

	@field:SerializedName("patient_kiosk")
	val patientKiosk: Int? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("who_is_it_for")
	val whoIsItFor: String? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("patient_ecommerce")
	val patientEcommerce: Int? = null,

	@field:SerializedName("patient_app")
	val patientApp: Int? = null,

	@field:SerializedName("redirect_url")
	val redirectUrl: String? = null
) : Parcelable {

	// Nullable integers are written with a leading presence flag (0 = null, 1 = present)
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Parcel.writeString accepts null and readString returns it, so the String fields need no
		// presence flag.
		parcel.writeString(imageUrl)
		if (patientKiosk == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(patientKiosk)
		}
		parcel.writeString(name)
		parcel.writeString(description)
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
		parcel.writeString(whoIsItFor)
		parcel.writeString(type)
		if (patientEcommerce == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(patientEcommerce)
		}
		if (patientApp == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(patientApp)
		}
		parcel.writeString(redirectUrl)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<SubscriptionItem> {
		override fun createFromParcel(parcel: Parcel): SubscriptionItem {
			// The constructor arguments are positional and follow the write order: imageUrl,
			// patientKiosk, name, description, id, whoIsItFor, type, patientEcommerce, patientApp,
			// redirectUrl. Adding or moving a field means editing writeToParcel and this call
			// together. For example, a null patientKiosk writes a single 0, so the reader consumes
			// that one int and then reads name.
			return SubscriptionItem(
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString())
		}

		override fun newArray(size: Int): Array<SubscriptionItem?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SubscriptionItem> = Creator()
	}
}
