package zalberen.com.zalberen.network.response.familyconsent

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.patient.search.PatientItem

/**
 * One family link of the logged-in patient: the linked (consent) patient, the relation and the
 * consent and patient states. Rows of the merged-patients list carry the patient's own name,
 * gender, dob and type instead.
 */
data class FamilyMember(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("consent_patient_id") var consentPatientId: PatientItem? = null,
    @SerializedName("relation_type") var relationType: String? = null,
    @SerializedName("consent_status") val consentStatus: Int? = null,
    @SerializedName("patient_status") val patientStatus: Int? = null,
    @SerializedName("is_phone_number_same") val isPhoneNumberSame: Boolean? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("middle_name") val middleName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("gender") val gender: Int? = null,
    @SerializedName("dob") val dob: String? = null,
    @SerializedName("patient_type") val patientType: Int? = null
) : Parcelable {

    /** Screen state only: whether the row may expand, and whether it was deleted here. */
    @Transient var allowExpand: Boolean = false
    @Transient var deleted: Boolean = false

    /** Writes the fields in declaration order; nullable numbers and the patient carry a presence flag. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        if (consentPatientId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            consentPatientId!!.writeToParcel(dest, flags)
        }
        dest.writeString(relationType)
        writeInt(dest, consentStatus)
        writeInt(dest, patientStatus)
        writeInt(dest, isPhoneNumberSame?.let { if (it) 1 else 0 })
        dest.writeString(firstName)
        dest.writeString(middleName)
        dest.writeString(lastName)
        writeInt(dest, gender)
        dest.writeString(dob)
        writeInt(dest, patientType)
    }

    private fun writeInt(dest: Parcel, value: Int?) {
        if (value == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(value)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FamilyMember> {
        override fun createFromParcel(source: Parcel): FamilyMember {
            fun readInt(): Int? = if (source.readInt() == 0) null else source.readInt()
            return FamilyMember(
                source.readString(),
                if (source.readInt() == 0) null else PatientItem.CREATOR.createFromParcel(source),
                source.readString(),
                readInt(),
                readInt(),
                readInt()?.let { it != 0 },
                source.readString(),
                source.readString(),
                source.readString(),
                readInt(),
                source.readString(),
                readInt()
            )
        }

        override fun newArray(size: Int): Array<FamilyMember?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyMember> = Creator()
    }
}
