/*
 * Carries one page of refund records plus its size, count and page numbers as Gson-mapped fields,
 * and turns it into and back from an Android Parcel. writeToParcel emits a presence flag and then
 * the value for each field in declaration order, handing each non-null RefundItem to that item's
 * own writeToParcel. Creator.createFromParcel reads the same sequence back, so the two must always
 * change together.
 */
package zalberen.com.zalberen.network.response.payment.refund

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RefundData(
    @SerializedName("result")val result : List<RefundItem?>? = null,
    @SerializedName("size")val size: Int? = null,
    @SerializedName("count")val count: Int? = null,
    @SerializedName("page")val page : Int? = null
) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.apply {
           // A null list writes just 0; otherwise it writes 1, the element count, then a flag and
           // the fields for each element, so [item, null] gives 1, 2, 1, item fields, 0.
           if (result == null) {
               writeInt(0)
           } else {
               writeInt(1)
               writeInt(result.size)
               for (item in result) {
                   if (item == null) {
                       writeInt(0)
                   } else {
                       writeInt(1)
                       item.writeToParcel(this, flags)
                   }
               }
           }
           // Here size is this class's page-size field, not the list length written above.
           size?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
           count?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
           page?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
       }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RefundData> {
        override fun createFromParcel(parcel: Parcel): RefundData {
            return RefundData(
                parcel.run {
                    // After the flag, the count read here is both the ArrayList capacity and the
                    // loop bound, so every element the writer emitted is consumed before the next
                    // field is read.
                    if (readInt() == 0) null else
                        readInt().let { count ->
                            val list = ArrayList<RefundItem?>(count)
                            list.apply {
                                for (i in 0 until count)
                                    add(
                                        if (readInt() == 0) null else
                                            RefundItem.CREATOR.createFromParcel(
                                                this@run
                                            )
                                    )
                            }
                        }
                },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() }
            )
        }

        override fun newArray(size: Int): Array<RefundData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundData> = Creator()
    }
}
