/*
 * Payment request wrapping an optional Attributes, serialised by Gson under the "attributes" key
 * and parcelled as a presence Int followed by the nested attributes' own fields.
 */
package zalberen.com.zalberen.network.request.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderPaymentRequest(
		@field:SerializedName("attributes") val attributes: Attributes? = null
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Presence flag, then the attributes inline
		val attributes = this.attributes
		if (attributes == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// Attributes are written into this same parcel rather than as a nested Parcelable, so
			// the reader calls Attributes.CREATOR directly.
			attributes.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<OrderPaymentRequest> {
			override fun createFromParcel(parcel: Parcel): OrderPaymentRequest {
				// A presence Int of 0 means no attribute data follows.
				return OrderPaymentRequest(
						if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel)
				)
			}

			override fun newArray(size: Int): Array<OrderPaymentRequest?> {
				return arrayOfNulls(size)
			}
		}
	}
}
