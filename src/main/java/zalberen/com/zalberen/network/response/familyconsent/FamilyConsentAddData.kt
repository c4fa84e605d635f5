/*
 * Holds one family-consent record that Gson fills from the JSON keys named in the SerializedName
 * annotations, and lets that record travel through an Android Parcel. writeToParcel flattens the
 * fields in declaration order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two must always be edited together. Strings pass straight through, while
 * the nullable Int and Boolean fields are written behind a presence marker.
 */
package zalberen.com.zalberen.network.response.familyconsent

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FamilyConsentAddData(
    @SerializedName("consent_patient_id")
    val consentPatientId: String? = null,
    @SerializedName("relation_type")
    val relationType: String? = null,
    @SerializedName("created_by")
    val createdBy: String? = null,
    @SerializedName("consentee_status_desc")
    val consenteeStatusDesc: String? = null,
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
    @SerializedName("consentee_status")
    val consenteeStatus: Int? = null,
    @SerializedName("is_phone_number_same")
    val isPhoneNumberSame: Boolean? = null
) : Parcelable {
    /**
     * Reads fields by position. Each readInt().let consumes the marker and reads a second int only
     * when the marker is nonzero, so a null takes one slot and a value takes two. For example,
     * consentStatus = 3 is written as 1, 3 and read back as 3, while a null is written as a lone
     * 0.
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
            // After its marker the Boolean is stored as an int, and any nonzero int reads as true,
            // so true round-trips as 1 and false as 0.
            if (it == 0) null else parcel.readInt() != 0
        }
    ) {
    }

    /**
     * Reordering, adding or removing a write here without the same change in the constructor
     * shifts every later read onto the wrong values.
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
                writeInt(
                    isPhoneNumberSame!!.let { if (it) 1 else 0 }
                )
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR lets the framework find the creator, and FamilyConsentAddResponse also
     * calls it directly to rebuild its nested data.
     */
    companion object CREATOR : Parcelable.Creator<FamilyConsentAddData> {
        override fun createFromParcel(parcel: Parcel): FamilyConsentAddData {
            return FamilyConsentAddData(parcel)
        }

        override fun newArray(size: Int): Array<FamilyConsentAddData?> {
            return arrayOfNulls(size)
        }
    }
}
