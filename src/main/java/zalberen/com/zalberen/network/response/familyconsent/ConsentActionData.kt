package zalberen.com.zalberen.network.response.familyconsent

import android.os.Parcel
import android.os.Parcelable

import app.meta.b_2

data class ConsentActionData(

	@b_2("consent_patient_id")
	val consentPatientId: String? = null,

	@b_2("relation_type")
	val relationType: String? = null,

	@b_2("created_by")
	val createdBy: String? = null,

	@b_2("consentee_status_desc")
	val consenteeStatusDesc: String? = null,

	@b_2("created_date_time")
	val createdDateTime: String? = null,

	@b_2("consent_status_desc")
	val consentStatusDesc: String? = null,

	@b_2("patient_id")
	val patientId: String? = null,

	@b_2("__v")
	val V: Int? = null,

	@b_2("modified_by")
	val modifiedBy: String? = null,

	@b_2("modified_date_time")
	val modifiedDateTime: String? = null,

	@b_2("consent_status")
	val consentStatus: Int? = null,

	@b_2("_id")
	val id: String? = null,

	@b_2("consentee_status")
	val consenteeStatus: Int? = null
) : Parcelable {
	override fun describeContents() = 0
	/**
	 * The write order must match the argument order in createFromParcel one for one, because a
	 * swap shifts every later value without any error.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(consentPatientId)
		dest.writeString(relationType)
		dest.writeString(createdBy)
		dest.writeString(consenteeStatusDesc)
		dest.writeString(createdDateTime)
		dest.writeString(consentStatusDesc)
		dest.writeString(patientId)
		// Each nullable Int gets a presence flag: null writes 0, while 3 writes 1 then 3. Strings
		// need no flag since writeString records null itself.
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
		 * Arguments are positional, so reads follow the constructor parameter order, which is also
		 * the write order above.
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
