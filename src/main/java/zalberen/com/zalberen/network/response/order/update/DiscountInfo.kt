/*
 * Holds the discount details of an updated order. Gson fills it from JSON through the
 * SerializedName keys, and it travels between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor are a matched pair that must keep the same field order, because a
 * Parcel stores values with no names.
 */
package zalberen.com.zalberen.network.response.order.update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DiscountInfo(
	@SerializedName("amount") val amount: Float? = null,
	@SerializedName("discount_code") val discountCode: String? = null,
	@SerializedName("discount_percentage") val discountPercentage: Float? = null,
	@SerializedName("discount_type") val discountType: Int? = null
) : Parcelable {
	override fun toString(): String {
		return "DiscountInfo(amount=${this.amount}, discountCode=${this.discountCode}, discountPercentage=${this.discountPercentage}, discountType=${this.discountType})"
	}

	/**
	 * Reads the fields in the order writeToParcel wrote them. Each number is read only when its
	 * flag is nonzero, so amount=5.0 with the other numbers null is written as 1, 5.0, code, 0, 0
	 * and comes back with nulls in the last two fields.
	 */
	constructor(parcel: Parcel) : this(
			if (parcel.readInt() == 0) null else parcel.readFloat(),
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcel.readFloat(),
			if (parcel.readInt() == 0) null else parcel.readInt()
	)

	override fun describeContents(): Int {
		return 0
	}

	// Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
	override fun writeToParcel(dest: Parcel, flags: Int) {
		if(amount == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeFloat(amount)
		}
		// The code string gets no flag because writeString records null by itself.
		dest.writeString(discountCode)
		if (discountPercentage == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeFloat(discountPercentage)
		}
		if (discountType == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(discountType)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DiscountInfo> = object : Parcelable.Creator<DiscountInfo> {
			override fun createFromParcel(source: Parcel): DiscountInfo = DiscountInfo(source)
			override fun newArray(size: Int): Array<DiscountInfo?> = arrayOfNulls(size)
		}
	}
}
