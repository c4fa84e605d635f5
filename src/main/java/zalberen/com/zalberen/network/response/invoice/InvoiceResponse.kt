/*
 * Wraps an invoice API reply: optional InvoiceData, a message and a status code. The data and
 * status are nullable, so each is written behind an int presence marker, and CREATOR must read
 * them back in the same sequence.
 */
package zalberen.com.zalberen.network.response.invoice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InvoiceResponse(

	@SerializedName("data")
	val data: InvoiceData? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("status")
	val status: Int? = null
) : Parcelable {
	override fun toString(): String {
		return "InvoiceResponse(data=$data, message=$message, status=$status)"
	}

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
		// A 0 means null and nothing follows; a 1 means a value follows. For example, status 200
		// writes 1 and then 200.
		if (data == null) writeInt(0)
		else {
			writeInt(1)
			// Nested data is written inline rather than with writeParcelable, so the reader calls
			// InvoiceData.CREATOR directly right after its marker.
			data.writeToParcel(out, flags)
		}
		writeString(message)
		if (status == null) writeInt(0)
		else {
			writeInt(1)
			writeInt(status)
		}
	}

	companion object {
		@JvmField val CREATOR = object : Parcelable.Creator<InvoiceResponse> {
			override fun createFromParcel(parcel: Parcel) = InvoiceResponse(
				if (parcel.readInt() == 0) null else InvoiceData.CREATOR.createFromParcel(parcel),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt()
			)

			override fun newArray(size: Int) = arrayOfNulls<InvoiceResponse>(size)
		}

	}
}
