/*
 * Maps an invoice JSON object into a Parcelable model so it can be passed between Android
 * components. writeToParcel writes the three strings and the download flag in a fixed order, and
 * CREATOR reads them back in that same order.
 */
package zalberen.com.zalberen.network.response.invoice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InvoiceData(
	@SerializedName("url")
	val url: String? = null,

	@SerializedName("signed_url")
	val signedUrl: String? = null,

	@SerializedName("lab_number")
	val labNumber: String? = null,

	var isInvoiceDownloaded: Boolean = false
) : Parcelable {
	override fun toString(): String {
		return "InvoiceData(url=$url, signedUrl=$signedUrl, labNumber=$labNumber, isInvoiceDownloaded=$isInvoiceDownloaded)"
	}

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
		writeString(url)
		writeString(signedUrl)
		writeString(labNumber)
		// Parcel has no boolean write here, so the flag is stored as an int: true becomes 1 and
		// false becomes 0.
		writeInt(if (isInvoiceDownloaded) 1 else 0)
	}

	companion object {
		@JvmField val CREATOR = object : Parcelable.Creator<InvoiceData> {
			// Any non-zero int reads back as true.
			override fun createFromParcel(parcel: Parcel) = InvoiceData(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt() != 0
			)

			override fun newArray(size: Int) = arrayOfNulls<InvoiceData>(size)
		}
	}
}
