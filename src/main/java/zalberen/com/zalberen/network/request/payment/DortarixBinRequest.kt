/*
 * Holds an optional BinAttributes under the JSON key "attributes" and moves it through an Android
 * Parcel, so writeToParcel and CREATOR must handle the same values in the same order.
 */
package zalberen.com.zalberen.network.request.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DortarixBinRequest(
    @SerializedName("attributes")
    val attributes: BinAttributes? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A presence flag precedes the nested object
        if (attributes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested fields follow the flag 1 directly, so createFromParcel reads the flag
            // first and only then hands the parcel to BinAttributes.CREATOR.
            attributes.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DortarixBinRequest> {
        override fun createFromParcel(parcel: Parcel): DortarixBinRequest {
            return DortarixBinRequest(
                if (parcel.readInt() == 0) null else BinAttributes.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DortarixBinRequest?> {
            return arrayOfNulls(size)
        }
    }
}
