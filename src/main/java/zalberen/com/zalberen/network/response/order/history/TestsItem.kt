/*
 * Describes one test in an order by its group code, id, test name and two etr datetime strings.
 * Gson maps it from JSON, and it can be parceled for Android. Every field is a nullable String, so
 * writeString and readString carry nulls without the flag ints that PatientOrdersResponse uses.
 */
package zalberen.com.zalberen.network.response.order.history

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TestsItem(

	@SerializedName("group_code")
	val groupCode: String? = null,

	@SerializedName("etr_datetime_without_buffer")
	val etrDatetimeWithoutBuffer: String? = null,

	@SerializedName("_id")
	val id: String? = null,

	@SerializedName("test_name")
	val testName: String? = null,

	@SerializedName("etr_datetime")
	val etrDatetime: String? = null

) : Parcelable {
	override fun toString(): String {
		return "TestsItem(groupCode=$groupCode, etrDatetimeWithoutBuffer=$etrDatetimeWithoutBuffer, id=$id, testName=$testName, etrDatetime=$etrDatetime)"
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * This write order is the contract with createFromParcel, so a new field must be added at the
	 * same position in both.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeString(groupCode)
			writeString(etrDatetimeWithoutBuffer)
			writeString(id)
			writeString(testName)
			writeString(etrDatetime)
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<TestsItem> {
			override fun createFromParcel(parcel: Parcel): TestsItem {
				// The five reads fill constructor parameters by position in the written order;
				// swapping two writes would quietly swap those values.
				return TestsItem(
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<TestsItem?> {
				return arrayOfNulls(size)
			}
		}
	}
}
