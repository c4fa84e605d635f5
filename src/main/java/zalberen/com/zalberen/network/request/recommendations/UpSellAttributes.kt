/*
 * Carries a city, lab, gender, invoice account and a list of Test entries for an upsell request.
 * Gson maps the fields to JSON, and the class also flattens them into a Parcel. The nullable
 * numbers and the list each get a 1/0 presence marker. List elements are written by
 * Test.writeToParcel and read back by Test.CREATOR, so both classes must agree on the element
 * layout.
 */
package zalberen.com.zalberen.network.request.recommendations

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpSellAttributes(
    @field:SerializedName("city_id") val cityId: Int? = null,
    @field:SerializedName("lab_id") val labId: String? = null,
    @field:SerializedName("gender") val gender: Int? = null,
    @field:SerializedName("invoice_account") val invoiceAccount: String? = null,
    @field:SerializedName("tests") val tests: List<Test>? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ): Unit {
        // A cityId of 12 writes 1 then 12, while null writes only 0. createFromParcel reads the
        // marker first to decide whether a value follows.
        cityId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(labId)
        gender?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(invoiceAccount)
        // The list is written as marker 1, its size, then each Test in order, while a null list
        // writes 0 alone. An empty list writes 1 and size 0, so null and empty stay distinct after
        // reading.
        tests?.let {
            parcel.writeInt(1)
            val list = it
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<UpSellAttributes> {
        override fun createFromParcel(parcel: Parcel): UpSellAttributes = UpSellAttributes(
            cityId= parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            labId= parcel.readString(),
            gender= parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            invoiceAccount= parcel.readString(),
            tests= parcel.readInt().takeIf { it != 0 }?.let {
                // The size is read only after a nonzero marker. Two tests read as 1,2 followed by
                // two Test records, rebuilt one by one in list order.
                val size = parcel.readInt()
                ArrayList<Test>(size).apply {
                    repeat(times = size) {
                        add(Test.CREATOR.createFromParcel(parcel))
                    }
                }
            },
        )

        override fun newArray(size: kotlin.Int): Array<UpSellAttributes?> = arrayOfNulls<UpSellAttributes>(size)
    }

    companion object {
        @JvmField  val CREATOR: Parcelable.Creator<UpSellAttributes> = Creator()
    }
}
