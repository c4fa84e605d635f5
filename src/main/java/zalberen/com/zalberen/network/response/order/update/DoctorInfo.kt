/*
 * Holds the prescribing doctor's details for an updated order. Gson maps it from JSON keys such as
 * reg_no and hospital_name, and it moves between Android components as a Parcelable. The Parcel
 * constructor must read the eleven fields in exactly the sequence writeToParcel writes them, with
 * flags only before the two numeric fields.
 */
package zalberen.com.zalberen.network.response.order.update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DoctorInfo(
	@SerializedName("pincode") val pincode: String? = null,
	@SerializedName("specialty") val specialty: String? = null,
	@SerializedName("address") val address: String? = null,
	@SerializedName("reg_no") val regNo: Int? = null,
	@SerializedName("city") val city: String? = null,
	@SerializedName("name") val name: String? = null,
	@SerializedName("mobile") val mobile: Long? = null,
	@SerializedName("locality") val locality: String? = null,
	@SerializedName("id") val id: String? = null,
	@SerializedName("state") val state: String? = null,
	@SerializedName("hospital_name") val hospitalName: String? = null
) : Parcelable {
	override fun toString(): String {
		return "DoctorInfo(pincode=${this.pincode}, specialty=${this.specialty}, address=${this.address}, regNo=${this.regNo}, city=${this.city}, name=${this.name}, mobile=${this.mobile}, locality=${this.locality}, id=${this.id}, state=${this.state}, hospitalName=${this.hospitalName})"
	}

	/**
	 * Plain string reads are mixed with flag-guarded number reads. Each read must line up
	 * one-to-one with a write, or a flag would land in regNo or in a string slot.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			parcel.readString(),
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcel.readLong(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString()
	)

	override fun describeContents(): Int {
		return 0
	}

	// Nullable numbers are preceded by a presence flag (0 = null, 1 = value follows)
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Strings are written without flags because writeString already stores null.
		dest.writeString(pincode)
		dest.writeString(specialty)
		dest.writeString(address)
		if (regNo == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(regNo)
		}
		dest.writeString(city)
		dest.writeString(name)
		// mobile is a Long, so after its flag it goes through writeLong and comes back through
		// readLong.
		if (mobile == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeLong(mobile)
		}
		dest.writeString(locality)
		dest.writeString(id)
		dest.writeString(state)
		dest.writeString(hospitalName)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DoctorInfo> = object : Parcelable.Creator<DoctorInfo> {
			override fun createFromParcel(source: Parcel): DoctorInfo = DoctorInfo(source)
			override fun newArray(size: Int): Array<DoctorInfo?> = arrayOfNulls(size)
		}
	}
}
