/*
 * Holds one opening and closing time pair as raw strings read from the JSON keys "open" and
 * "close", and is Parcelable so it can be passed between Android components.
 */
package zalberen.com.zalberen.network.response.lab

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Operation(

		@field:SerializedName("close")
		val closingTime: String? = null,

		@field:SerializedName("open")
		val openingTime: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes closingTime, then openingTime; createFromParcel reads in the same order, so changing
	 * the order on only one side would swap the two times.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(closingTime)
		dest.writeString(openingTime)
	}

	override fun toString(): String {
		val description = StringBuilder()
		description.append("Operation(")
		description.append("closingTime=").append(closingTime)
		description.append(", openingTime=").append(openingTime)
		description.append(")")
		return description.toString()
	}

	class Creator : Parcelable.Creator<Operation> {
		override fun createFromParcel(parcel: Parcel) = Operation(parcel.readString(), parcel.readString())

		override fun newArray(size: Int) = arrayOfNulls<Operation>(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<Operation> = Creator()
	}
}
