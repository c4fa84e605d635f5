/*
 * Holds a doctor's details as nullable strings that Gson maps to and from snake_case JSON keys,
 * and lets the object pass through Android Parcels. writeToParcel writes the seven fields and
 * Creator.createFromParcel rebuilds them, so both must handle the fields in the same order.
 */
package zalberen.com.zalberen.network.request.order.create

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DoctorInfo(

	@field:SerializedName("reg_number")
	val regNumber: String? = null,

	@field:SerializedName("city")
	val city: String? = null,

	@field:SerializedName("specilization")
	val specilization: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("hospital")
	val hospital: String? = null,

	@field:SerializedName("ultra_code")
	val ultraCode: String? = null,

	@field:SerializedName("mobile")
	val mobile: String? = null
) : Parcelable {

	/**
	 * Writes the fields in constructor order. createFromParcel reads them back by position, so
	 * reordering either side would shift values into the wrong properties.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(regNumber)
		parcel.writeString(city)
		parcel.writeString(specilization)
		parcel.writeString(name)
		parcel.writeString(hospital)
		parcel.writeString(ultraCode)
		parcel.writeString(mobile)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<DoctorInfo> {
		override fun createFromParcel(parcel: Parcel): DoctorInfo {
			return DoctorInfo(
			    parcel.readString(),
			    parcel.readString(),
			    parcel.readString(),
			    parcel.readString(),
			    parcel.readString(),
			    parcel.readString(),
			    parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<DoctorInfo?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which is where Android looks up a
		 * Parcelable's creator.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<DoctorInfo> = Creator()
	}
}
