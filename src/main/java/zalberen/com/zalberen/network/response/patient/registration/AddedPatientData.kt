/*
 * Carries the patient record inside an add-patient reply, with Gson mapping snake_case keys to
 * properties. It flattens that record into a Parcel one field at a time. Strings go straight
 * through writeString and readString, which keep null. Each nullable Int or Boolean is preceded by
 * a 0/1 presence flag. createFromParcel passes its reads to the constructor by position, so its
 * argument order must match writeToParcel exactly. Moving, adding or removing one field on either
 * side shifts every later read.
 */
package zalberen.com.zalberen.network.response.patient.registration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddedPatientData(
    @SerializedName("consent_patient_id")
    val consentPatientId: String? = null,
    @SerializedName("patient_status_desc")
    val patientStatusDesc: String? = null,
    @SerializedName("relation_type")
    val relationType: String? = null,
    @SerializedName("patient_status")
    val patientStatus: Int? = null,
    @SerializedName("created_by")
    val createdBy: String? = null,
    @SerializedName("created_date_time")
    val createdDateTime: String? = null,
    @SerializedName("consent_status_desc")
    val consentStatusDesc: String? = null,
    @SerializedName("patient_id")
    val patientId: String? = null,
    @SerializedName("__v")
    val V: Int? = null,
    @SerializedName("modified_by")
    val modifiedBy: String? = null,
    @SerializedName("modified_date_time")
    val modifiedDateTime: String? = null,
    @SerializedName("consent_status")
    val consentStatus: Int? = null,
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("is_phone_number_same")
    val isPhoneNumberSame: Boolean? = null
) : Parcelable {
    class Creator : Parcelable.Creator<AddedPatientData> {
        /**
         * As an example of read order, a null patientStatus leaves only a 0 flag in the parcel.
         * The next readString then correctly gets createdBy.
         */
        override fun createFromParcel(parcel: Parcel): AddedPatientData =
            AddedPatientData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0)null else readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0)null else readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0)null else readInt() },
                parcel.readString(),
                parcel.run { if (readInt() == 0)null else { readInt()!=0} }
            )

        override fun newArray(size: Int): Array<AddedPatientData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddedPatientData> = Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * Any change to this write order must be copied into createFromParcel above, or every later
     * field is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consentPatientId)
        parcel.writeString(patientStatusDesc)
        parcel.writeString(relationType)
        // The presence flag comes first. A null value writes a single 0, and a present value
        // writes 1 followed by the number, so the reader knows whether a second int follows.
        if (patientStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(patientStatus)
        }
        parcel.writeString(createdBy)
        parcel.writeString(createdDateTime)
        parcel.writeString(consentStatusDesc)
        parcel.writeString(patientId)
        if (V == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(V)
        }
        parcel.writeString(modifiedBy)
        parcel.writeString(modifiedDateTime)
        if (consentStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(consentStatus)
        }
        parcel.writeString(id)
        // The Boolean is stored as an int after its flag. True writes 1 then 1, false writes 1
        // then 0, and null writes a lone 0. The reader turns any nonzero second int back into
        // true.
        if (isPhoneNumberSame == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPhoneNumberSame) 1 else 0)
        }
    }

}
