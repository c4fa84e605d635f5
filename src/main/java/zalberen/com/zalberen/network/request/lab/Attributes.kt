/*
 * Lab code, warehouse code and order id, sent as Gson JSON fields and also passed as an Android
 * Parcelable that writes the three strings in a fixed order.
 */
package zalberen.com.zalberen.network.request.lab

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Attributes(
    @SerializedName("lab_code")
    val labCode: String? = null,
    @SerializedName("warehouse_code")
    val warehouseCode: String? = null,
    @SerializedName("order_id")
    val orderId: String? = null,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(labCode)
		dest.writeString(warehouseCode)
		dest.writeString(orderId)
	}

	companion object CREATOR : Parcelable.Creator<Attributes> {
		override fun createFromParcel(parcel: Parcel): Attributes {
			// Reads the strings back in the order writeToParcel wrote them, so changing the order
			// on one side alone would swap the values between fields.
			return Attributes(parcel.readString(), parcel.readString(), parcel.readString())
		}

		override fun newArray(size: Int): Array<Attributes?> {
			return arrayOfNulls(size)
		}
	}
}
