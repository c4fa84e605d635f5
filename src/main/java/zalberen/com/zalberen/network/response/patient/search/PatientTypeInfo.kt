/*
 * Holds patient-type details that Gson fills from JSON through the SerializedName keys, and
 * carries them between Android components as a Parcelable. writeToParcel writes every field in
 * declaration order. Creator.createFromParcel reads them back in that same order and passes them
 * positionally to the constructor, so the two sequences must always be changed together. Strings
 * use Parcel's null-aware string calls, while the nested Documents object, the two Booleans and
 * the Int each carry a leading presence int.
 */
package zalberen.com.zalberen.network.response.patient.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PatientTypeInfo (
    @SerializedName("belongs_to") var belongsTo: String? = null,
    @SerializedName("documents") var documents: Documents? = null,
    @SerializedName("auth_date") var authDate: String? = null,
    @SerializedName("auth_type") var authType: String? = null,
    @SerializedName("corporate_auth_date") var corporateAuthDate: String? = null,
    @SerializedName("corporate_auth_type") var corporateAuthType: String? = null,
    @SerializedName("invoice_account") var inVoiceAccount: String? = null,
    @SerializedName("emp_id") var empId: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("phone_code") var phoneCode: String? = null,
    @SerializedName("phone_number") var phoneNumber:String? = null,
    @SerializedName("is_patient_type_validated") var isPatientValidated:Boolean? = null,
    @SerializedName("lpl_emp_id") var lplEmpId: String? = null,
    @SerializedName("lpl_relation_type") var lplRelation: String? = null,
    @SerializedName("ctl_coupon") var ctlCoupon: String? = null,
    @SerializedName("is_cghs_customer") val isCghsCustomer: Boolean? = null,
    @SerializedName("verification_comment") val verificationComment: String? = null,
    @SerializedName("cust_group") val custGroup: Int? = null
): Parcelable {
    /**
     * Replaces the generated data-class string with the same layout, so a newly added property
     * must also be added here by hand to appear in the output.
     */
    override fun toString(): String {
        return "PatientTypeInfo(belongsTo=$belongsTo, documents=$documents, " +
                "authDate=$authDate, authType=$authType, corporateAuthDate=$corporateAuthDate, " +
                "corporateAuthType=$corporateAuthType, inVoiceAccount=$inVoiceAccount, " +
                "empId=$empId, email=$email, phoneCode=$phoneCode, phoneNumber=$phoneNumber, " +
                "isPatientValidated=$isPatientValidated, lplEmpId=$lplEmpId, " +
                "lplRelation=$lplRelation, ctlCoupon=$ctlCoupon, isCghsCustomer=$isCghsCustomer, " +
                "verificationComment=$verificationComment, custGroup=$custGroup)"
    }

    // Nullable values are preceded by a marker int: 0 for null, 1 when a value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(belongsTo)
        // Copied into a local so the null check can smart-cast; a mutable var property cannot be
        // smart-cast directly.
        val documents = this.documents
        if (documents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields inline into this same parcel, so the reader must
            // call Documents.CREATOR right after reading the marker 1.
            documents.writeToParcel(parcel, flags)
        }
        parcel.writeString(authDate)
        parcel.writeString(authType)
        parcel.writeString(corporateAuthDate)
        parcel.writeString(corporateAuthType)
        parcel.writeString(inVoiceAccount)
        parcel.writeString(empId)
        parcel.writeString(email)
        parcel.writeString(phoneCode)
        parcel.writeString(phoneNumber)
        val isPatientValidated = this.isPatientValidated
        if (isPatientValidated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A non-null Boolean costs two ints: false becomes 1 then 0, and true becomes 1 then
            // 1, while null is a single 0.
            parcel.writeInt(if (isPatientValidated) 1 else 0)
        }
        parcel.writeString(lplEmpId)
        parcel.writeString(lplRelation)
        parcel.writeString(ctlCoupon)
        val isCghsCustomer = this.isCghsCustomer
        if (isCghsCustomer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCghsCustomer) 1 else 0)
        }
        parcel.writeString(verificationComment)
        val custGroup = this.custGroup
        if (custGroup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For custGroup 7 this writes 1 then 7, and reading returns 7; a null custGroup writes
            // only 0.
            parcel.writeInt(custGroup)
        }
    }

    /**
     * Returns no flags, declaring that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds instances from a parcel filled by writeToParcel, reading every value in the exact
     * order it was written.
     */
    class Creator : Parcelable.Creator<PatientTypeInfo> {
        override fun createFromParcel(parcel: Parcel): PatientTypeInfo {
            // Arguments are positional, so they must match both the constructor parameter order
            // and the write order. Reading 1 then 0 for isPatientValidated gives false, and any
            // nonzero second int gives true.
            return PatientTypeInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Documents.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Parcel uses this when unmarshalling arrays of this type, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<PatientTypeInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by reflection when it
         * recreates a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PatientTypeInfo> = Creator()
    }
}
