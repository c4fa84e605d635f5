/*
 * Models the wallet transactions API response, made of the "data" array, message, status, page and
 * size, and carries it across Android components as a Parcelable. Its parcel layout follows
 * WalletTransactionsData, with message and status inserted after the list. The list and the
 * nullable Ints get a leading presence int, message goes through writeString, and each transaction
 * is handed to WalletTransaction's own writer and CREATOR. The read order in createFromParcel must
 * match the write order in writeToParcel exactly, since the parcel carries no field names.
 */
package zalberen.com.zalberen.network.response.wallet

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelIntegerWriter
import parcel.ParcelListReader
import parcel.ParcelListWriter
import com.google.gson.annotations.SerializedName

data class WalletTransactionsListResponse(
    @SerializedName("data")
    val transactions: List<WalletTransaction>? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("size")
    val size: Int? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WalletTransactionsListResponse> {
            override fun createFromParcel(parcel: Parcel) = WalletTransactionsListResponse(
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
                message = parcel.readString(),
                status = if (parcel.readInt() == 0) null else
                    parcel.readInt(),
                page = if (parcel.readInt() == 0) null else
                    parcel.readInt(),
                size = parcel.readInt().takeIf { it != 0 }?.let {
                    parcel.readInt()
                },
            )

            override fun newArray(size: Int): Array<WalletTransactionsListResponse?> =
                arrayOfNulls(size)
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
            while (iterator.hasNext()) {
                (iterator.next() as WalletTransaction).writeToParcel(dest, flags)
            }
        }
        // message sits between the list and status, the same position from which createFromParcel
        // reads it.
        dest.writeString(message)
        if (status == null) {
            dest.writeInt(0)
        } else {
            ParcelIntegerWriter.write(dest, 1, status!!)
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
