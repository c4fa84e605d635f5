/*
 * Wraps an optional Attributes under the "attributes" JSON key. It stays parcelable by writing a
 * presence flag and then writing the Attributes fields inline.
 */
package zalberen.com.zalberen.network.request.phleborating

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PhleboRatingRequest(
        @field:SerializedName("attributes")
        val attributes: Attributes? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
       if(attributes==null)
           dest.writeInt(0)
        else {
           dest.writeInt(1)
           // Attributes writes its fields straight into this parcel. For that reason
           // createFromParcel hands the rest of the parcel to Attributes.CREATOR right after it
           // reads a flag of 1.
           attributes.writeToParcel(dest,flags)
       }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PhleboRatingRequest> {
        override fun createFromParcel(source: Parcel): PhleboRatingRequest = PhleboRatingRequest(if (source.readInt() == 0) null else Attributes.CREATOR.createFromParcel(source))

        override fun newArray(size: Int): Array<PhleboRatingRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhleboRatingRequest> = Creator()
    }
}
