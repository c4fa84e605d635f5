/*
 * Order payment attributes that Gson maps to snake_case JSON keys and that Android can pass
 * between components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * same eight fields in the same order, since a Parcel is read back by position with no field
 * names.
 */
package zalberen.com.zalberen.network.request.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Attributes(

		@field:SerializedName("total_amount")
		val totalAmount: String? = null,

		@field:SerializedName("patient_id")
		val patientId: String? = null,

		@field:SerializedName("paid_amount")
		val paidAmount: String? = null,

		@field:SerializedName("refund_amount")
		val refundAmount: String? = null,

		@field:SerializedName("task_id")
		val taskId: String? = null,

		@field:SerializedName("order_id")
		val orderId: String? = null,

		@field:SerializedName("is_refund")
		val isRefund: Boolean? = null,

		@field:SerializedName("pending_amount")
		val pendingAmount: String? = null
) : Parcelable {
	override fun toString(): String {
		return "Attributes(totalAmount=$totalAmount, patientId=$patientId, paidAmount=$paidAmount, refundAmount=$refundAmount, taskId=$taskId, orderId=$orderId, isRefund=$isRefund, pendingAmount=$pendingAmount)"
	}

	/**
	 * Writes the six leading strings, then the flagged isRefund, then pendingAmount; adding a
	 * field means changing this and createFromParcel together.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(totalAmount)
		parcel.writeString(patientId)
		parcel.writeString(paidAmount)
		parcel.writeString(refundAmount)
		parcel.writeString(taskId)
		parcel.writeString(orderId)
		// Presence flag first, then the boolean value as 0/1
		val isRefund = this.isRefund
		// Example: null writes only 0, true writes 1 then 1, and false writes 1 then 0.
		if (isRefund == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (isRefund) 1 else 0)
		}
		parcel.writeString(pendingAmount)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Attributes> {
			override fun createFromParcel(parcel: Parcel): Attributes {
				// Arguments are read in write order; for isRefund the first readInt is the
				// presence flag, and the second is read only when that flag is nonzero.
				return Attributes(
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						if (parcel.readInt() == 0) null else parcel.readInt() != 0,
						parcel.readString())
			}

			override fun newArray(size: Int): Array<Attributes?> {
				return arrayOfNulls(size)
			}
		}
	}
}
