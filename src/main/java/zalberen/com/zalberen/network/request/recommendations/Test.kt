/*
 * Holds one test's code, price and package flag as Gson-mapped JSON fields. It writes them to an
 * Android Parcel and reads them back in the same order. This lets it move through a Parcel and
 * also be embedded inside other parcelled objects.
 */
package zalberen.com.zalberen.network.request.recommendations

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Test(
    @field:SerializedName("test_code") val testCode: kotlin.String? = null,
    @field:SerializedName("price") val price: kotlin.String? = null,
    @field:SerializedName("is_package") val isPackage: kotlin.Int? = null,
) : Parcelable {

    override fun describeContents(): kotlin.Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: kotlin.Int,
    ): Unit {
        parcel.writeString(testCode)
        parcel.writeString(price)
        // A nullable Int is written as a presence marker: 1 then the value, or just 0 when null.
        // For example, isPackage=5 writes 1,5.
        isPackage?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<Test> {
        /**
         * Fields are read in exactly the order writeToParcel wrote them. If either side's order
         * changes without the other, later fields are misread.
         */
        override fun createFromParcel(parcel: Parcel): Test = Test(
            testCode= parcel.readString(),
            price= parcel.readString(),
            isPackage= parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        )

        override fun newArray(size: kotlin.Int): Array<Test?> = arrayOfNulls<Test>(size)
    }

    companion object {
        @JvmField  val CREATOR: Parcelable.Creator<Test> = Creator()
    }
}
