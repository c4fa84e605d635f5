/*
 * Pairs a southwest and a northeast corner parsed from JSON and parcels them by nesting each
 * corner's own format after a presence flag. When reading, Southwest is rebuilt through its
 * hand-written CREATOR, while Northeast's creator is looked up with parcelize's parcelableCreator,
 * so both must stay Parcelable.
 */
package zalberen.com.zalberen.network.response.geocoding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Viewport(

    @field:SerializedName("southwest")
    val southwest: Southwest? = null,

    @field:SerializedName("northeast")
    val northeast: Northeast? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (southwest == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The corner writes its fields inline with no length marker, so the reader must
            // consume exactly those bytes before it reads the next flag.
            southwest.writeToParcel(parcel, flags)
        }
        if (northeast == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            northeast.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Viewport> {
        /**
         * The southwest flag and data come first, then the northeast ones, which mirrors
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Viewport {
            return Viewport(
                if (parcel.readInt() == 0) null else Southwest.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Northeast>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Viewport?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Viewport> = Creator()
    }
}
