/*
 * Carries a slot-availability query, made of the attributes and a patient id, that Gson maps to
 * snake_case keys and that can be flattened into a Parcel for passing between Android components.
 */
package zalberen.com.zalberen.network.response.slot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SlotsAvailabilityRequest(
        @SerializedName("attributes")
        val attributes: SlotAvailabilityAttributes? = null,
        @SerializedName("patient_id")
        val patientId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag followed by the attributes themselves
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attributes.writeToParcel(parcel, flags)
        }
        parcel.writeString(patientId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SlotsAvailabilityRequest> {
        override fun createFromParcel(parcel: Parcel): SlotsAvailabilityRequest {
            // Reads in the same order writeToParcel wrote: the presence int, then the attributes
            // through their own CREATOR only when that int is nonzero, then the patient id; any
            // change on one side must be mirrored on the other.
            return SlotsAvailabilityRequest(
                    if (parcel.readInt() == 0) null else SlotAvailabilityAttributes.CREATOR.createFromParcel(parcel),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<SlotsAvailabilityRequest?> {
            return arrayOfNulls(size)
        }
    }

}
