/*
 * Wraps optional document attributes under the JSON key "attributes" for Gson and lets the wrapper
 * travel in a Parcel. writeToParcel and CREATOR.createFromParcel must agree on the layout: an int
 * flag, 0 for null and 1 otherwise, followed by whatever CghsDocAttributes writes for itself.
 */
package zalberen.com.zalberen.network.request.profile.update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SaveCghsVerificationDocs(
        @SerializedName("attributes")
        val attributes: CghsDocAttributes? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag first, then the attributes themselves
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attributes.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SaveCghsVerificationDocs> {
        override fun createFromParcel(parcel: Parcel): SaveCghsVerificationDocs {
            return SaveCghsVerificationDocs(
                    if (parcel.readInt() == 0) null else CghsDocAttributes.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SaveCghsVerificationDocs?> {
            return arrayOfNulls(size)
        }
    }
}
