/*
 * Maps one consent record from the family-consent API, with Gson names such as consent_patient_id
 * bound to Kotlin properties, and copies it into and out of a Parcel. The reader mirrors the
 * writer field by field: seven strings, the V flag and value, two strings, the consentStatus flag
 * and value, id, then the consenteeStatus flag and value. If two writes swap places and the reads
 * do not change, every later field is read from the wrong position.
 */
package zalberen.com.zalberen.network.response.familyconsent

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConsentActionData(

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
	val consenteeStatus: Int? = null
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Strings are written without a flag because writeString records null itself and
		// readString returns it.
		dest.writeString(consentPatientId)
		dest.writeString(relationType)
		dest.writeString(createdBy)
		dest.writeString(consenteeStatusDesc)
		dest.writeString(createdDateTime)
		dest.writeString(consentStatusDesc)
		dest.writeString(patientId)
		// Each nullable Int costs a flag int and, when present, its value: V = 3 writes 1 and then
		// 3, while null writes only 0.
		if (V != null) {
			dest.writeInt(1)
			dest.writeInt(V)
		} else dest.writeInt(0)
		dest.writeString(modifiedBy)
		dest.writeString(modifiedDateTime)
		if (consentStatus != null) {
			dest.writeInt(1)
			dest.writeInt(consentStatus)
		} else dest.writeInt(0)
		dest.writeString(id)
		if (consenteeStatus != null) {
			dest.writeInt(1)
			dest.writeInt(consenteeStatus)
		} else dest.writeInt(0)
	}

	class Creator : Parcelable.Creator<ConsentActionData> {
		/**
		 * The arguments are positional, so their order must match both the constructor's parameter
		 * order and the write order above.
		 */
		override fun createFromParcel(parcel: Parcel) = ConsentActionData(
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			parcel.readString(),
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcel.readInt()
		)

		override fun newArray(size: Int): Array<ConsentActionData?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ConsentActionData> = Creator()
	}
}
