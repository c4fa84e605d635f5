/*
 * Carries one page of TestCategoryItem results together with optional size, count and page
 * numbers, and makes it Parcelable. createFromParcel must read the result list and then the three
 * optional ints in the exact order that writeToParcel writes them.
 */
package zalberen.com.zalberen.network.response.tests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class TestCategoryData(

	@SerializedName("result")
	val result: List<TestCategoryItem>? = null,

	@SerializedName("size")
	val size: Int? = null,

	@SerializedName("count")
	val count: Int? = null,

	@SerializedName("page")
	val page: Int? = null
) : Parcelable{

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Nullable values are preceded by a 0/1 presence flag
		val result = this.result
		if (result == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(result.size)
			// The elements are non-null by type, so unlike the lists in SupplementaryTestsItem no
			// per-item flag is written, and the reader must not expect one.
			for (item in result) {
				item.writeToParcel(parcel, flags)
			}
		}
		val size = this.size
		if (size == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(size)
		}
		val count = this.count
		if (count == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(count)
		}
		val page = this.page
		if (page == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(page)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TestCategoryData> {
		override fun createFromParcel(parcel: Parcel): TestCategoryData {
			val result: ArrayList<TestCategoryItem>?
			if (parcel.readInt() == 0) {
				result = null
			} else {
				val itemCount = parcel.readInt()
				result = ArrayList(itemCount)
				for (i in 0 until itemCount) {
					// parcelableCreator from kotlinx.parcelize looks up the Parcelable creator of
					// TestCategoryItem, which reads back the bytes that item's writeToParcel
					// produced.
					result.add(parcelableCreator<TestCategoryItem>().createFromParcel(parcel))
				}
			}
			val size = if (parcel.readInt() == 0) null else parcel.readInt()
			val count = if (parcel.readInt() == 0) null else parcel.readInt()
			// The != 0 test is the same presence check as for size and count, only inverted.
			val page = if (parcel.readInt() != 0) parcel.readInt() else null
			return TestCategoryData(result, size, count, page)
		}

		override fun newArray(size: Int): Array<TestCategoryData?> {
			return arrayOfNulls(size)
		}
	}
}
