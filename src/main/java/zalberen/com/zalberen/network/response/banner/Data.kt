/*
 * Wraps one page of banners: the result list plus the size, count and page numbers from the JSON.
 * Its parcel form nests BannerItem. writeToParcel writes a presence flag and the list length, then
 * lets each item write itself. Creator reads the flag and the length, then calls
 * BannerItem.CREATOR that many times. Each item's reader must therefore consume exactly what its
 * writer produced, or every later field shifts.
 */
package zalberen.com.zalberen.network.response.banner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Data(

    @field:SerializedName("result")
    val result: List<BannerItem>? = null,

    @field:SerializedName("size")
    val size: Int? = null,

    @field:SerializedName("count")
    val count: Int? = null,

    @field:SerializedName("page")
    val page: Int? = null

) : Parcelable {

    /**
     * For example, a result of two items with size 10, count null and page 1 writes 1, 2, item,
     * item, 1, 10, 0, 1, 1.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (result == null) {
            out.writeInt(0)
        } else {
            // Items are written back to back after the list size, without per-item markers
            out.writeInt(1)
            out.writeInt(result!!.size)
            for (item in result!!) {
                item.writeToParcel(out, flags)
            }
        }
        if (size == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(size!!)
        }
        if (count == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(count!!)
        }
        if (page == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(page!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(
                if (parcel.readInt() == 0) null else {
                    // An empty list writes flag 1 and length 0, so it comes back as an empty list
                    // rather than null.
                    val listSize = parcel.readInt()
                    val list = ArrayList<BannerItem>(listSize)
                    for (i in 0 until listSize) {
                        // The parcel position advances through each item in turn, so the items are
                        // restored in their written order.
                        list.add(BannerItem.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = Creator()
    }
}
