/*
 * Describes a test entry with a code, a price string, a discount flag and a mutable
 * supplementary-test int, read from JSON and parceled with explicit null flags for the two
 * nullable primitives.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TestListItem(
    @field:SerializedName("code")val code:String?=null,
    @field:SerializedName("final_price") val finalPrice:String?=null,
    @field:SerializedName("is_discount") val isDiscount:Boolean?=null,
    @field:SerializedName("is_supplementary_test") var isSuppTest:Int?=null
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(finalPrice)
        // The Boolean is stored as two ints, a presence flag and then 1 or 0: true writes 1,1,
        // false writes 1,0, and null writes just 0.
        if(isDiscount==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDiscount) 1 else 0)
        }
        // local copy: the property is mutable
        val suppTest = isSuppTest
        if(suppTest==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(suppTest)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TestListItem> {
        override fun createFromParcel(parcel: Parcel): TestListItem {
            return TestListItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if(it==0)null else parcel.readInt() != 0 },
                parcel.readInt().let { if(it==0)null else parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<TestListItem?> {
            return arrayOfNulls(size)
        }
    }
}
