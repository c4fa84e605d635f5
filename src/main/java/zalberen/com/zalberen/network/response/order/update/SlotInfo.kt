/*
 * Describes the booked time slot of an updated order: its date, times, charge, type and VIP slot
 * ids. Gson fills it from JSON, and it passes between components as a Parcelable. The Parcel
 * constructor and writeToParcel must agree field by field, including the flags before type and
 * slotCharge.
 */
package zalberen.com.zalberen.network.response.order.update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SlotInfo(
		@SerializedName("slot_date") val slotDate: String? = null,
		@SerializedName("type") val type: Int? = null,
		@SerializedName("to_time") val toTime: String? = null,
		@SerializedName("from_time") val fromTime: String? = null,
		@SerializedName("slot_charge") val slotCharge: Float? = null,
		@SerializedName("vip_slot_ids") val vipSlotIds: List<String>? = null,
		@SerializedName("slot_name") val slotName: String? = null
) : Parcelable {
	override fun toString(): String {
		return "SlotInfo(slotDate=${this.slotDate}, type=${this.type}, toTime=${this.toTime}, fromTime=${this.fromTime}, slotCharge=${this.slotCharge}, vipSlotIds=${this.vipSlotIds}, slotName=${this.slotName})"
	}

	/**
	 * Follows the writeToParcel order. createStringArrayList rebuilds vipSlotIds and gives null
	 * when a null list was written.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			parcel.readString(),
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcel.readFloat(),
			parcel.createStringArrayList(),
			parcel.readString()
	)

	override fun describeContents(): Int {
		return 0
	}

	// Nullable numbers are preceded by a presence flag (0 = null, 1 = value follows)
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(slotDate)
		if (type == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(type)
		}
		dest.writeString(toTime)
		dest.writeString(fromTime)
		// A slotCharge of 49.0 writes 1 and then 49.0. A null charge writes only 0, so the reader
		// skips readFloat.
		if (slotCharge == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeFloat(slotCharge)
		}
		// The list carries its own length prefix, so it needs no extra presence flag.
		dest.writeStringList(vipSlotIds)
		dest.writeString(slotName)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SlotInfo> = object : Parcelable.Creator<SlotInfo> {
			override fun createFromParcel(source: Parcel): SlotInfo = SlotInfo(source)
			override fun newArray(size: Int): Array<SlotInfo?> = arrayOfNulls(size)
		}
	}
}
