package zalberen.com.zalberen.network.response.familyconsent

import android.os.Parcel
import android.os.Parcelable
import app.meta.JsonName

data class FamilyConsentAddData(
    @JsonName("consent_patient_id")
    val consentPatientId: String? = null,
    @JsonName("relation_type")
    val relationType: String? = null,
    @JsonName("created_by")
    val createdBy: String? = null,
    @JsonName("consentee_status_desc")
    val consenteeStatusDesc: String? = null,
    @JsonName("created_date_time")
    val createdDateTime: String? = null,
    @JsonName("consent_status_desc")
    val consentStatusDesc: String? = null,
    @JsonName("patient_id")
    val patientId: String? = null,
    @JsonName("__v")
    val V: Int? = null,
    @JsonName("modified_by")
    val modifiedBy: String? = null,
    @JsonName("modified_date_time")
    val modifiedDateTime: String? = null,
    @JsonName("consent_status")
    val consentStatus: Int? = null,
    @JsonName("_id")
    val id: String? = null,
    @JsonName("consentee_status")
    val consenteeStatus: Int? = null,
    @JsonName("is_phone_number_same")
    val isPhoneNumberSame: Boolean? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. Strings need no marker because readString returns null for a null
     * written string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let {
            // A 1 marker is followed by the Boolean stored as an int, and any nonzero value reads
            // back as true.
            if (it == 0) null else parcel.readInt() != 0
        }
    ) {
    }

    /**
     * Keep this order in step with the Parcel constructor. For example, V = 3 writes 1 then 3,
     * while V = null writes a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(consentPatientId)
            writeString(relationType)
            writeString(createdBy)
            writeString(consenteeStatusDesc)
            writeString(createdDateTime)
            writeString(consentStatusDesc)
            writeString(patientId)
            // Nullable values are preceded by a 0 (null) or 1 (present) marker
            if (V == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(V!!)
            }
            writeString(modifiedBy)
            writeString(modifiedDateTime)
            if (consentStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(consentStatus!!)
            }
            writeString(id)
            if (consenteeStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(consenteeStatus!!)
            }
            if (isPhoneNumberSame == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean is written as an int, with true as 1 and false as 0, to match the
                // nonzero check on read.
                writeInt(
                    isPhoneNumberSame!!.let { if (it) 1 else 0 }
                )
            }
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyConsentAddData> {
        override fun createFromParcel(parcel: Parcel): FamilyConsentAddData {
            return FamilyConsentAddData(parcel)
        }

        override fun newArray(size: Int): Array<FamilyConsentAddData?> {
            return arrayOfNulls(size)
        }
    }
}
