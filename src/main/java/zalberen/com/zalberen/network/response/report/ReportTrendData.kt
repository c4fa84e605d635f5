/*
 * Carries a list of ReportTrendItem results plus size, count and page integers from JSON, and
 * parcels them by hand. Every nullable field is preceded by a 0 or 1 presence flag. Because the
 * list's elements are themselves nullable, each element gets its own flag too. createFromParcel
 * must read these flags and values in exactly the order writeToParcel emits them.
 */
package zalberen.com.zalberen.network.response.report

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ReportTrendData(

	@field:SerializedName("result")
	val result: List<ReportTrendItem?>? = null,

	@field:SerializedName("size")
	val size: Int? = null,

	@field:SerializedName("count")
	val count: Int? = null,

	@field:SerializedName("page")
	val page: Int? = null
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<ReportTrendData> {
		override fun createFromParcel(parcel: Parcel): ReportTrendData {
			return ReportTrendData(
				if (parcel.readInt() == 0) null else {
					{
						val list = mutableListOf<ReportTrendItem?>()
						// The element count written before the items drives the loop; each pass
						// first reads that item's flag and calls the item creator only when it is
						// 1.
						repeat(parcel.readInt()) {
							list.add(if (parcel.readInt() == 0) null else parcelableCreator<ReportTrendItem>().createFromParcel(parcel))
						}
						list
					}()
				},
				if (parcel.readInt() == 0) null else {
					parcel.readInt()
				},
				if (parcel.readInt() == 0) null else {
					parcel.readInt()
				},
				if (parcel.readInt() == 0) null else {
					parcel.readInt()
				}
			)
		}

		override fun newArray(size: Int): Array<ReportTrendData?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flata: Int) {
		with(parcel) {
			// presence flag, then element count, then a null flag before each item
			if (result == null) { writeInt(0) } else {
				writeInt(1)
				writeInt(result.size)
				// Example: result [a, null] writes 1, then 2, then 1 and a's data, then 0.
				for (item in result) {
					if (item == null) {
						writeInt(0)
					} else {
						writeInt(1)
						// The flata value is passed through unchanged to each item.
						item.writeToParcel(parcel, flata)
					}
				}
			}
			if (size == null) { writeInt(0) } else {
				writeInt(1)
				writeInt(size)
			}
			if (count == null) { writeInt(0) } else {
				writeInt(1)
				writeInt(count)
			}
			if (page == null) { writeInt(0) } else {
				writeInt(1)
				writeInt(page)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}
}
