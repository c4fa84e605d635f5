/*
 * Describes one test line of a coupon request, with JSON keys set by SerializedName, and lets it
 * be written to and rebuilt from an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order, since a Parcel holds values by position only.
 */
package zalberen.com.zalberen.network.request.coupon.add

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TestListItem(

		@field:SerializedName("code")
		var code: String? = null,

		@field:SerializedName("price_type")
		var priceType: String? = null,

		@field:SerializedName("mrp")
		var mrp: Float? = null,

		@field:SerializedName("is_radiology")
		var isRadiology: Boolean? = null,

		@field:SerializedName("is_discount")
		var isDiscount: Boolean? = null,

		@field:SerializedName("is_supplementary_test")
		val isSuppTest: Int? = 0,

		@field:SerializedName("is_dcp_free_test")
		val isDcpFreeTest: Boolean? = null,

		@field:SerializedName("fixed_price")
		var fixedPrice: Int? = null
) : Parcelable {

	override fun toString(): String {
		return "TestListItem(code=$code, priceType=$priceType, mrp=$mrp, isRadiology=$isRadiology, isDiscount=$isDiscount, isSuppTest=$isSuppTest, isDcpFreeTest=$isDcpFreeTest, fixedPrice=$fixedPrice)"
	}

	// Each nullable value is written as a presence flag (0 or 1) followed by the value itself.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// code and priceType go in with no presence flag, because writeString accepts null and
		// readString returns it.
		parcel.writeString(code)
		parcel.writeString(priceType)
		if (mrp == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			parcel.writeFloat(mrp!!)
		}
		if (isRadiology == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			// A Boolean takes two ints, the flag and then 1 or 0, so false writes 1,0 while null
			// writes just 0.
			parcel.writeInt(if (isRadiology!!) 1 else 0)
		}
		if (isDiscount == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			parcel.writeInt(if (isDiscount!!) 1 else 0)
		}
		if (isSuppTest == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			// isSuppTest is a val, so it smart-casts to Int here without a non-null assertion.
			parcel.writeInt(isSuppTest)
		}
		if (isDcpFreeTest == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			parcel.writeInt(if (isDcpFreeTest!!) 1 else 0)
		}
		if (fixedPrice == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			parcel.writeInt(fixedPrice!!)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TestListItem> {
		override fun createFromParcel(parcel: Parcel): TestListItem {
			// Kotlin evaluates arguments left to right, so each flag is read just before its
			// value, matching the write order; a 0 flag yields null, even for isSuppTest whose
			// default is 0.
			return TestListItem(parcel.readString(), parcel.readString(), if(parcel.readInt() == 0)null else parcel.readFloat(), if(parcel.readInt() == 0)null else parcel.readInt() != 0, if(parcel.readInt() == 0)null else parcel.readInt() != 0,
					if(parcel.readInt() == 0)null else parcel.readInt(), if(parcel.readInt() == 0)null else parcel.readInt() != 0, if(parcel.readInt() == 0)null else parcel.readInt())
		}

		override fun newArray(size: Int): Array<TestListItem?> {
			return arrayOfNulls(size)
		}
	}

}
