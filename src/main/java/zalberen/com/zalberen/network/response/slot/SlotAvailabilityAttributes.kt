/*
 * Carries the details of a slot availability request, with its JSON fields mapped by Gson names,
 * and lets Android pass it between components as a Parcelable. writeToParcel writes the fields in
 * a fixed order, and CREATOR.createFromParcel reads them back in that same order. Any field that
 * is added, removed or moved must therefore change both methods together.
 */
package zalberen.com.zalberen.network.response.slot

import android.os.Parcel
import android.os.Parcelable
import zalberen.com.zalberen.network.response.address.Address
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class SlotAvailabilityAttributes(

	@SerializedName("date")
	val date: String? = null,

	@SerializedName("address")
	val address: Address? = null,

	@SerializedName("patient_type")
	val patientType: Int? = null,

	@SerializedName("locality")
	val locality: String? = null,

	@SerializedName("booking_type")
	val bookingType: String? = null,

	@SerializedName("order_type")
	val orderType: String? = null,

	@SerializedName("city_id")
	val cityId: Int? = null,

	@SerializedName("is_cghs")
	val isCghs: Boolean? = false,

	@SerializedName("is_ctl")
	val isCtl: Boolean? = false,

	@SerializedName("test_codes")
	val testCodes: Set<String>? = null
) : Parcelable {
	// Nullable values are preceded by a presence flag (0 = null, 1 = present)
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Strings go through writeString, which records null by itself, so they need no presence
		// flag.
		parcel.writeString(date)
		if (address == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The nested Address writes itself inline, and the reader rebuilds it with Address's
			// own creator, so both sides must agree on its layout.
			address.writeToParcel(parcel, flags)
		}
		if (patientType == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(patientType)
		}
		parcel.writeString(locality)
		parcel.writeString(bookingType)
		parcel.writeString(orderType)
		if (cityId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(cityId)
		}

		if (isCghs == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// A present Boolean takes two ints: the flag 1, then 1 for true or 0 for false. So
			// true writes 1 then 1, and null writes a single 0.
			parcel.writeInt(if (isCghs) 1 else 0)
		}
		if (isCtl == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (isCtl) 1 else 0)
		}

		if (testCodes == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The element count comes first so the reader knows how many strings follow; a set of
			// two codes writes 1, 2, then both strings.
			parcel.writeInt(testCodes.size)
			testCodes.forEach {
				parcel.writeString(it)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SlotAvailabilityAttributes> {

		override fun createFromParcel(source: Parcel): SlotAvailabilityAttributes {

			val date = source.readString()
			val address = if (source.readInt() == 0) {
				null
			} else {
				parcelableCreator<Address>().createFromParcel(source)
			}

			val patientType = if (source.readInt() == 0) {
				null
			} else {
				source.readInt()
			}
			val locality = source.readString()
			val bookingType = source.readString()
			val orderType = source.readString()

			val cityId = if (source.readInt() == 0) {
				null
			} else {
				source.readInt()
			}

			// These stay null when the flag is 0, so a missing value reads back as null and not as
			// the constructor default of false.
			var isCghs: Boolean? = null
			var isCtl: Boolean? = null

			if(source.readInt()!=0){
				isCghs = source.readInt()!=0
			}

			if(source.readInt()!=0){
				isCtl = source.readInt()!=0
			}

			val testCodes = if (source.readInt() == 0) {
				null
			} else {
				// Reading into a set would drop repeated strings, but the writer never emits
				// repeats because its source is already a set.
				val codes = mutableSetOf<String?>()

				source.readInt().also {
					repeat(it) { _ ->
						codes += source.readString()
					}
				}

				@Suppress("UNCHECKED_CAST")
				(codes as Set<String>)
			}

			return SlotAvailabilityAttributes(
					date = date,
					address = address,
					patientType = patientType,
					locality = locality,
					bookingType = bookingType,
					orderType = orderType,
					cityId = cityId,
					isCghs = isCghs,
					isCtl = isCtl,
					testCodes = testCodes)

		}

		override fun newArray(size: Int): Array<SlotAvailabilityAttributes?> {
			return arrayOfNulls(size)
		}
	}

}
