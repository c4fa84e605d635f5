/*
 * Holds a bank name, bin number and type as nullable strings mapped by Gson, and parcels them in
 * declaration order for passing between Android components.
 */
package zalberen.com.zalberen.network.request.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Data(
    @field:SerializedName("bank_name")
    val bankName: String? = null,
    @field:SerializedName("bin_number")
    val binNumber: String? = null,
    @field:SerializedName("type")
    val type: String? = null
) : Parcelable {

    /**
     * Order here is bankName, binNumber, type; createFromParcel depends on that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankName)
        parcel.writeString(binNumber)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // Left-to-right argument evaluation maps the three reads onto bankName, binNumber and
            // type in turn.
            return Data(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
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
