/*
 * Holds one item of a panel detail list, filled from JSON by Gson through the serialized names,
 * and flattens it into a Parcel so it can cross Android component boundaries.
 */
package zalberen.com.zalberen.network.response.dcp.panelDetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataItem(

	@field:SerializedName("open_tests_count")
	val openTestsCount: String? = null,

	@field:SerializedName("item_id")
	val itemId: String? = null,

	@field:SerializedName("valid_to")
	val validTo: String? = null,

	@field:SerializedName("item_name")
	val itemName: String? = null
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

		// Written in constructor order; createFromParcel reads positionally, so reordering these
		// lines shifts values into the wrong fields.
		writeString(this@DataItem.openTestsCount)
		writeString(this@DataItem.itemId)
		writeString(this@DataItem.validTo)
		writeString(this@DataItem.itemName)
	}

	companion object CREATOR : Parcelable.Creator<DataItem> {
		override fun createFromParcel(parcel: Parcel): DataItem = parcel.run { 
			DataItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
		}

		override fun newArray(size: Int): Array<DataItem?> = arrayOfNulls(size)

	}
}
