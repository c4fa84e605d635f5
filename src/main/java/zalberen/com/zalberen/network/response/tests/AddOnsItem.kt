/*
 * Holds one add-on entry that Gson decodes from the addon_item_id, category and eligibility_check
 * keys, and lets Android carry it between components in a Parcel. writeToParcel and
 * Creator.createFromParcel must agree on one layout: two strings, then an int flag, then the
 * eligibility int only when that flag is 1. CREATOR is the static field the framework looks up to
 * rebuild instances.
 */
package zalberen.com.zalberen.network.response.tests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddOnsItem(
	@field:SerializedName("addon_item_id")
	val addonItemId: String? = null,

	@field:SerializedName("category")
	val category: String? = null,

	@field:SerializedName("eligibility_check")
	val eligibilityCheck: Int? = null
) : Parcelable {
	override fun describeContents(): Int  = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(addonItemId)
		dest.writeString(category)
		// Presence flag first, then the value if there is one
		if (eligibilityCheck == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// eligibilityCheck is a val, so the null check above lets Kotlin smart-cast it to a
			// plain Int here.
			dest.writeInt(eligibilityCheck)
		}
	}

	override fun toString(): String =
		StringBuilder().apply {
			append("AddOnsItem(addonItemId=")
			append(addonItemId)
			append(", category=")
			append(category)
			append(", eligibilityCheck=")
			append(eligibilityCheck)
			append(')')
		}.toString()

	class Creator : Parcelable.Creator<AddOnsItem> {
		override fun createFromParcel(parcel: Parcel): AddOnsItem {
			return AddOnsItem(
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<AddOnsItem?> {
			return arrayOfNulls(size)
		}
	}

companion object {
	@JvmField
	val CREATOR: Parcelable.Creator<AddOnsItem> = Creator()
}
}
