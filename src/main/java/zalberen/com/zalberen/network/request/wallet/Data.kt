/*
 * Wraps an optional DortarixResult and an optional status flag for Gson and Parcel. Each value is
 * preceded by an int flag, and the Creator reads the two values back in the order they were
 * written.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Data(@SerializedName("dortarix_result")
                val dortarixResult: DortarixResult?=null,
                @SerializedName("status")
                val status:Boolean?=null):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (dortarixResult==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The nested object's fields follow its flag inline, and DortarixResult.CREATOR reads
            // them from the same parcel, so both sides must agree on that layout.
            dortarixResult.writeToParcel(parcel, flags)
        }
        // Status takes one int when null (0) and two ints otherwise, so true is written as 1, 1.
        if (status==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (status) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // The nested result's flag is read first, and only then does DortarixResult.CREATOR
            // consume its fields, so the status flag is read only after the nested result is
            // finished.
            return Data(
                if (parcel.readInt()==0) null else DortarixResult.CREATOR.createFromParcel(parcel),
                if (parcel.readInt()==0) null else parcel.readInt()!=0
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
