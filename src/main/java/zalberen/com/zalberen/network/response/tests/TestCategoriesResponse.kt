/*
 * Wraps a test category response, made of a nested TestCategoryData, a message and an integer
 * status, and makes it Parcelable. The nested data is written by its own writeToParcel after a
 * presence flag and rebuilt by TestCategoryData.CREATOR, so that class owns its byte layout.
 */
package zalberen.com.zalberen.network.response.tests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TestCategoriesResponse(

	@SerializedName("data")
	val data: TestCategoryData? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("status")
	val status: Int? = null
) : Parcelable{

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Nullable values are preceded by a 0/1 presence flag
		val data = this.data
		if (data == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			data.writeToParcel(parcel, flags)
		}
		parcel.writeString(message)
		val status = this.status
		if (status == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(status)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TestCategoriesResponse> {
		override fun createFromParcel(parcel: Parcel): TestCategoriesResponse {
			val data = if (parcel.readInt() == 0) null else TestCategoryData.CREATOR.createFromParcel(parcel)
			val message = parcel.readString()
			// This is the same presence check as for data, written inverted, so a nonzero flag
			// means an int follows.
			val status = if (parcel.readInt() != 0) parcel.readInt() else null
			return TestCategoriesResponse(data, message, status)
		}

		override fun newArray(size: Int): Array<TestCategoriesResponse?> {
			return arrayOfNulls(size)
		}
	}
}
