/*
 * Holds one payment method as Gson reads it from snake_case JSON keys, and converts it to and from
 * an Android Parcel. writeToParcel writes the fields in declaration order and puts a 0 or 1 flag
 * before each nullable non-string field. Creator.createFromParcel reads them back in that same
 * order, so the two methods must be changed together.
 */
package zalberen.com.zalberen.network.response.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentMethodItem(
    @SerializedName("app")
	val app: App? = null,
    @SerializedName("is_active")
	val isActive: Int? = null,
    @SerializedName("name")
	val name: String? = null,
    @SerializedName("display_order")
	val displayOrder: Int? = null,
    @SerializedName("payment_method_alias")
	val paymentMethodAlias: String? = null,
    @SerializedName("id")
	val id: Int? = null
): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Flag 0 means no nested App follows, so the reader never calls App.CREATOR.
		if (app == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			app.writeToParcel(parcel, flags)
		}
		if (isActive == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(isActive)
		}
		// Strings need no flag because writeString accepts null and readString gives it back.
		parcel.writeString(name)
		if (displayOrder == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(displayOrder)
		}
		parcel.writeString(paymentMethodAlias)
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<PaymentMethodItem> {
		override fun createFromParcel(parcel: Parcel): PaymentMethodItem {
			// Kotlin evaluates these arguments left to right, which matches the write order; e.g.
			// a null isActive is read as flag 0 and consumes no further int.
			return PaymentMethodItem(
				if (parcel.readInt() == 0) null else App.CREATOR.createFromParcel(parcel),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<PaymentMethodItem?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PaymentMethodItem> = Creator()
	}
}
