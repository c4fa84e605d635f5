/*
 * Pairs a day string with its optional Operation hours, mapped from the JSON keys "Day" and
 * "Operaton", and is Parcelable. The parcel layout is an int presence flag, then the Operation
 * fields when the flag is 1, then the day.
 */
package zalberen.com.zalberen.network.response.lab

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TimingsItem(

		@field:SerializedName("Operaton")
		val operation: Operation? = null,

		@field:SerializedName("Day")
		val day: String? = null
) : Parcelable {


	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// A leading flag marks whether an operation follows
		if (operation == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// Writes the nested fields inline rather than through writeParcelable, so the reader
			// must call Operation.CREATOR directly.
			operation.writeToParcel(dest, flags)
		}
		dest.writeString(day)
	}


	override fun toString(): String {
		val description = StringBuilder()
		description.append("TimingsItem(")
		description.append("operation=").append(operation)
		description.append(", day=").append(day)
		description.append(")")
		return description.toString()
	}

	class Creator : Parcelable.Creator<TimingsItem> {
		/**
		 * Any flag other than 0 counts as present. For example, a flag of 1 reads the closing and
		 * opening times before the day string.
		 */
		override fun createFromParcel(parcel: Parcel) = TimingsItem(
				if (parcel.readInt() == 0) null else Operation.CREATOR.createFromParcel(parcel),
				parcel.readString())

		override fun newArray(size: Int) = arrayOfNulls<TimingsItem>(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<TimingsItem> = Creator()
	}
}
