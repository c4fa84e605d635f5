/*
 * Wraps one page of wallet transactions, made of the JSON "result" array plus page and size, and
 * makes it Parcelable by nesting WalletTransaction's own parcel layout. writeToParcel and
 * createFromParcel mirror each other field by field. A presence int comes first for the list and
 * for both Ints, and the list items are written and read inline through
 * WalletTransaction.writeToParcel and WalletTransaction.CREATOR.
 */
package zalberen.com.zalberen.network.response.wallet

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelIntegerWriter
import parcel.ParcelListReader
import parcel.ParcelListWriter
import com.google.gson.annotations.SerializedName

data class WalletTransactionsData(
    @SerializedName("result")
    val transactions: List<WalletTransaction>?,
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("size")
    val size: Int? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WalletTransactionsData> {
            override fun createFromParcel(parcel: Parcel) = WalletTransactionsData(
                transactions = if (parcel.readInt() == 0) null else {
                    val count = parcel.readInt()
                    val list = ArrayList<WalletTransaction>(count)
                    var i = 0
                    // each call reads one item into the list and returns the next index
                    while (i != count) {
                        i = ParcelListReader.readItem(WalletTransaction.CREATOR, parcel, list, i, 1)
                    }
                    list
                },
                page = if (parcel.readInt() == 0) null else
                    parcel.readInt(),
                size = parcel.readInt().takeIf { it != 0 }?.let {
                    parcel.readInt()
                },
            )

            override fun newArray(size: Int): Array<WalletTransactionsData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (transactions == null) {
            dest.writeInt(0)
        } else {
            val iterator = ParcelListWriter.writeList(
                dest,
                1,
                transactions!!
            )
            // Items follow with no per-item marker from this loop, which matches the reader
            // consuming them one by one up to the count.
            while (iterator.hasNext()) {
                (iterator.next() as WalletTransaction).writeToParcel(dest, flags)
            }
        }
        if (page == null) {
            dest.writeInt(0)
        } else {
            ParcelIntegerWriter.write(dest, 1, page!!)
        }
        if (size == null) {
            dest.writeInt(0)
        } else {
            ParcelIntegerWriter.write(dest, 1, size!!)
        }
    }
}
