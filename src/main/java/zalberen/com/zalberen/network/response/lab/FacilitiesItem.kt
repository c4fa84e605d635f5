/*
 * Describes a lab's facilities as sent in JSON: a seating capacity string, an id, and eight
 * nullable Int values keyed by facility. The Parcelable support writes the seating capacity, then
 * each Int behind a presence marker, then the id, and CREATOR reads them back in exactly that
 * order.
 */
package zalberen.com.zalberen.network.response.lab

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FacilitiesItem(

	@SerializedName("seating_capacity")
	val seatingCapacity: String? = null,

	@SerializedName("is_female_technician")
	val isFemaleTechnician: Int? = null,

	@SerializedName("is_ramp_for_diff_able")
	val isRampForDiffAble: Int? = null,

	@SerializedName("is_wash_room_available")
	val isWashRoomAvailable: Int? = null,

	@SerializedName("is_power_backup")
	val isPowerBackup: Int? = null,

	@SerializedName("is_newborn_technician")
	val isNewBornTechnician: Int? = null,

	@SerializedName("is_wheel_chair_available")
	val isWheelChairAvailable: Int? = null,

	@SerializedName("lift_availability")
	val isLiftAvailable: Int? = null,

	@SerializedName("ambulance_services")
	val ambulanceServices: Int? = null,

	@SerializedName("id")
	val id: String? = null
) : Parcelable {
	override fun toString(): String {
		return "FacilitiesItem(seatingCapacity=$seatingCapacity, isFemaleTechnician=$isFemaleTechnician, isRampForDiffAble=$isRampForDiffAble, isWashRoomAvailable=$isWashRoomAvailable, isPowerBackup=$isPowerBackup, isNewBornTechnician=$isNewBornTechnician, isWheelChairAvailable=$isWheelChairAvailable, isLiftAvailable=$isLiftAvailable, ambulanceServices=$ambulanceServices, id=$id)"
	}

	override fun describeContents() = 0

	/**
	 * Wire layout is string, then eight marker/value groups, then string. For example,
	 * isFemaleTechnician = 1 writes 1, 1, while a null isRampForDiffAble writes only 0.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
		writeString(seatingCapacity)

		// A 0 marker means null with no value after it. A 1 marker means the next int is the
		// value. Adding, removing or reordering a field here needs the same change in
		// createFromParcel.
		if (isFemaleTechnician == null) writeInt(0)
		else {
			writeInt(1)
			writeInt(isFemaleTechnician)
		}

		if (isRampForDiffAble == null) writeInt(0)
		else {
			writeInt(1)
			writeInt(isRampForDiffAble)
		}

		if (isWashRoomAvailable == null) writeInt(0)
		else {
			writeInt(1)
			writeInt(isWashRoomAvailable)
		}

		if (isPowerBackup == null) writeInt(0)
		else {
			writeInt(1)
			writeInt(isPowerBackup)
		}

		if (isNewBornTechnician == null) writeInt(0)
		else {
			writeInt(1)
			writeInt(isNewBornTechnician)
		}

		if (isWheelChairAvailable == null) writeInt(0)
		else {
			writeInt(1)
			writeInt(isWheelChairAvailable)
		}

		if (isLiftAvailable == null) writeInt(0)
		else {
			writeInt(1)
			writeInt(isLiftAvailable)
		}

		if (ambulanceServices == null) writeInt(0)
		else {
			writeInt(1)
			writeInt(ambulanceServices)
		}

		// The id is written last, so it is only read correctly if all eight groups before it were
		// consumed.
		writeString(id)
	}

	companion object {
		@JvmField val CREATOR = object : Parcelable.Creator<FacilitiesItem> {
			// Kotlin evaluates the arguments left to right, so each line reads its marker and then
			// its value in writeToParcel's order. The eight Int lines map in order to
			// isFemaleTechnician through ambulanceServices.
			override fun createFromParcel(parcel: Parcel) = FacilitiesItem(
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString()
			)

			// Used when an array of these items is unparcelled. The array starts filled with
			// nulls.
			override fun newArray(size: Int) = arrayOfNulls<FacilitiesItem>(size)
		}
	}
}
