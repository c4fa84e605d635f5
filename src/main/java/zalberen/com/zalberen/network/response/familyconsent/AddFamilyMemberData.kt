/*
 * Carries one family consent record parsed by Gson and lets Android pass it between components as
 * a Parcelable. writeToParcel flattens the nine fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order through the primary constructor. The
 * CREATOR field is how the platform finds that reader, and any new field must go into both methods
 * at the same position.
 */
package zalberen.com.zalberen.network.response.familyconsent

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddFamilyMemberData(
	@SerializedName("created_date_time") val createdDateTime: String? = null,
	@SerializedName("auth_type") val authType: String? = null,
	@SerializedName("consent_patient_id") val consentPatientId: String? = null,
	@SerializedName("patient_id") val patientId: String? = null,
	@SerializedName("__v") val V: Int? = null,
	@SerializedName("phone_number") val phoneNumber: String? = null,
	@SerializedName("_id") val id: String? = null,
	@SerializedName("is_validated") val isValidated: Int? = null,
	@SerializedName("phone_code") val phoneCode: String? = null
):Parcelable {

    /**
     * Strings go through writeString, which accepts null, while the two Int? fields use a flag;
     * this sequence fixes the layout the reader depends on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createdDateTime)
        dest.writeString(authType)
        dest.writeString(consentPatientId)
        dest.writeString(patientId)
        // Nullable ints are written as a presence flag followed by the value
        if(V == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(V)
        }
        dest.writeString(phoneNumber)
        dest.writeString(id)
        if(isValidated == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(isValidated)
        }
        dest.writeString(phoneCode)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AddFamilyMemberData> {
        override fun createFromParcel(parcel: Parcel): AddFamilyMemberData {
            // Arguments follow the writeToParcel order; for each Int?, a flag of 0 yields null
            // without reading a value, while flag 1 followed by 5 gives 5.
            return AddFamilyMemberData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString())
        }

        /**
         * Returns an array of nulls for the platform to fill.
         */
        override fun newArray(size: Int): Array<AddFamilyMemberData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddFamilyMemberData> = Creator()
    }
}
