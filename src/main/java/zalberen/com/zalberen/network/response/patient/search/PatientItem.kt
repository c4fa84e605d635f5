/*
 * Models one patient from a patient search reply, filled from JSON by Gson and passed between
 * Android components as a Parcelable. Top-level helpers turn raw fields (the timestamp dob, the
 * gender code, Age) into display text, and the member formatters join them into pipe-separated
 * summary lines. Age display prefers years computed from dob, then the months and days held in
 * age. writeToParcel and CREATOR must stay in lockstep: both walk the fields in constructor order,
 * with an int presence flag before every nullable number, boolean and nested object.
 */
package zalberen.com.zalberen.network.response.patient.search

import android.os.Parcel
import android.os.Parcelable
import app.helpers.DateTimeUtils
import app.helpers.PatientUtils
import com.google.gson.annotations.SerializedName

/**
 * Convert an API timestamp (yyyy-MM-dd'T'HH:mm:ss.SSS'Z') to dd-MM-yyyy format
 */
fun getDOB(dob: String?): String {
    // A null or empty dob returns early, so the converter never receives a blank string.
    if (dob.isNullOrEmpty())
        return ""

    // The two patterns only reorder the date parts; for example 1990-05-04T00:00:00.000Z becomes
    // 04-05-1990.
    return DateTimeUtils.convertDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "dd-MM-yyyy",
        dob,
        true
    )
}

/**
 * display gender based on gender code
 */
fun getGender(gender: Int?): String {
    // Only codes 0 and 1 have labels, so null, 2 or any other value shows as Other.
    return when (gender) {
        0 -> "Male"

        1 -> "Female"

        else -> "Other"
    }
}

/**
 * Years take precedence over months, and months over days. Years 0 with months 3 gives 3 months,
 * and when years, months and days are all 0 the result falls through to 0 days.
 */
fun getPatientAge(age: Age): String = when {
    age.years == 1 -> "${age.years} yr"
    (age.years ?: 0) > 1 -> "${age.years} yrs"
    (age.months ?: 0) > 1 -> "${age.months} months"
    (age.months ?: 0) == 1 -> "${age.months} month"
    (age.days ?: 0) > 1 -> "${age.days} days"
    (age.days ?: 0) == 1 -> "${age.days} day"
    else -> "${age.days} days"
}

/**
 * Gson fills the annotated properties from JSON, while isSelected and nameInOrder have no
 * annotation and are matched by their property names. The positional CREATOR below depends on this
 * parameter order.
 */
data class PatientItem(

    @SerializedName("patient_unique_id")
    val patientUniqueId: String? = null,

    @SerializedName("gender")
    val gender: Int? = null,

    @SerializedName("patient_id")
    var patientId: String? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("patient_type_info")
    var patientTypeInfo: PatientTypeInfo? = null,

    @SerializedName("relation_type")
    var relationType: String? = null,

    @SerializedName("source")
    val source: Int? = null,

    @SerializedName("middle_name")
    val middleName: String? = null,

    @SerializedName("offline")
    val offline: Boolean? = null,

    @SerializedName("is_dcp")
    val isDcpUser: Boolean? = null,


    @SerializedName("patient_type")
    var patientType: Int? = null,

    @SerializedName("species_type")
    val speciesType: Int? = null,

    @SerializedName("dob")
    val dob: String? = null,

    @SerializedName("__v") val V: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("phone_number")
    val phoneNumber: String? = null,

    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("is_patient_type_validated")
    val isPatientTypeValidated: Boolean? = null,

    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("age")
    val age: Age? = null,

    @SerializedName("phone_code")
    val phoneCode: String? = null,

    @SerializedName("dont_know_dob")
    val dontKnowDob: Boolean? = null,

    @SerializedName("profile_pic")
    var profilePic: String? = null,

    @SerializedName("is_mobile_app")
    val isMobileApp: Boolean? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("is_migrated")
    val isMigrated: Boolean? = null,

    @SerializedName("last_ax_posted_date")
    val lastAxPostedDate: String? = null,

    @SerializedName("is_phone_number_same")
    var isSamePhoneNumber: Boolean? = null,

    @SerializedName("is_ecommerce_user")
    val isEcommerceUser: Boolean? = null,

    @SerializedName("is_linked")
    var isLinked: Boolean=false,

    @SerializedName("verification_status")
    val verificationStatus: String? = null,

    @SerializedName("abha_data")
    val abhaData: AbhaData? = null,

    @SerializedName("demographic_count")
    val demographicInfo: DemographicInfo? = null,

    var isSelected: Boolean? = false,

    var nameInOrder: String? = null
) : Parcelable {

    // Age in years from the date of birth; below one year falls back to the months/days of `age`.
    private fun getPatientAge(): String {

        // A missing dob takes the years held in `age` (see getAgeInYears). An unparsable dob yields
        // 0 years instead of throwing. Display then falls through to the months/days held in `age`.
        val years = try {
            getAgeInYears()
        } catch (e: Exception) {
            0
        }

        // Example: a dob that works out to 3 years gives 3 yrs. With 0 years and age.months 1 the
        // result is 1 month.
        return if (years == 1) {
            years.toString() + " yr"
        } else if (years > 1) {
            years.toString() + " yrs"
        } else {
            val months = this.age?.months ?: 0
            if( months> 1) {
                this.age?.months.toString() + " months"
            } else {
                val month = this.age?.months ?: 0
                if(month == 1) {
                    this.age?.months.toString() + " month"
                } else {
                    val days = this.age?.days ?: 0
                    if (days > 1) {
                        this.age?.days.toString() + " days"
                    } else {
                         val day = this.age?.days ?: 0
                        if(day == 1) {
                            this.age?.days.toString() + " day"
                        } else {
                            this.age?.days.toString() + " days"
                        }
                    }
                }
            }
        }

    }

    // Builds relation | gender | age followed by the patient type label, e.g. Self | Female | 34
    // yrs plus the label. A patientTypePassed value takes precedence over the stored patientType.
    // When relationType is null or empty, the capitalising chain yields null and %s prints it as
    // the text null.
    fun getPatientRelGenAgeTypeInLine(
        isDropDownMode: Boolean = false,
        patientTypePassed: Int? = null
    ): String {
        return String.format(
            "%s | %s | %s %s",
            relationType?.firstOrNull()?.let {
                // Capitalises only the first character, so father becomes Father and the rest
                // stays unchanged.
                it.uppercaseChar().toString() + (relationType?.substring(1) ?: "")
            },
            getGender(gender),
            getPatientAge(),
            if (patientTypePassed != null)
                PatientUtils.getPatientTypeLabel(patientTypePassed)
            else
                PatientUtils.getPatientTypeLabel(patientType)
        )
    }

    // Shows the dob as dd-MM-yyyy in place of the age, and the relation can be overridden per
    // call. If the converted date is empty, the age text from getPatientAge is shown instead.
    fun getPatientRelGenDobInLine( relationTypepassed: String? = relationType): String {
        // The parse pattern follows offline, the same way getAgeInYears does: offline records hold
        // a plain yyyy-MM-dd date and server records an ISO timestamp.
        return String.format(
            "%s | %s | %s",
            relationTypepassed?.let { relation ->
                relation.firstOrNull()?.let {
                    it.uppercaseChar().toString() + relation.substring(1)
                }
            },
            getGender(gender),
            DateTimeUtils.convertDateFormat(
                if (this.offline == true) "yyyy-MM-dd" else "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "dd-MM-yyyy",
                dob ?: "",
                false
            ).takeIf { it.isNotEmpty() } ?: getPatientAge()
        )
    }

    // Returns an empty string for a null or empty dob. Otherwise it converts with the server
    // timestamp pattern, like the top-level getDOB.
    fun getDOB(): String {
        return if (!dob.isNullOrEmpty() && dob.length > 0) {
            DateTimeUtils.convertDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "dd-MM-yyyy",
                this.dob ?: "",
                true
            )
        } else ""
    }

    // A null patientType reads as 0, so callers always get a non-null value to compare.
    val orderPatientType: Int
        get() = patientType ?: 0

    // Takes the relation of the first corporate document. It falls back to self when
    // patientTypeInfo, its documents or the corporate list is null, when the list is empty, when
    // its first entry is null, or when that entry has no relationType.
    fun getCorporateRelation(): String {
        return this.patientTypeInfo?.documents?.corporate?.firstOrNull()?.relationType
            ?: "self"
    }

    // Without a dob, the server-provided age is used, and a missing age counts as 0. With a dob,
    // the years are computed from it. Offline records store a plain date and records from the
    // server an ISO timestamp, so the parse pattern follows `offline`.
    fun getAgeInYears(): Int {
        return if (dob.isNullOrEmpty() || dob!!.isEmpty()) {
            this.age?.years ?: 0
        } else {
            // A null years in the parsed result also counts as 0.
            PatientUtils.parseAge(
                this.dob ?: "",
                if (this.offline == true) "yyyy-MM-dd" else "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            ).years ?: 0
        }
    }

    // True only when abhaData exists and at least one of abhaNumber or abhaAddress is non-empty.
    // An empty number together with a null address gives false.
    val isABHAUser: Boolean
        get() = (abhaData!=null && (abhaData.abhaNumber?.isNotEmpty() == true || abhaData.abhaAddress?.isNotEmpty() == true))

    companion object {
        // @JvmField exposes CREATOR as a static field, which the Android framework looks up by
        // reflection when unparcelling.
        @JvmField
        val CREATOR = object : Parcelable.Creator<PatientItem> {
            // The arguments are positional, so each read fills the constructor parameter at the
            // same position. The sequence matches writeToParcel field by field: a flag int of 0
            // means null and no value follows. Booleans come back as true when their int is
            // non-zero. Nested objects are read by their own CREATOR. isLinked is read as a single
            // int with no flag.
            override fun createFromParcel(parcel: Parcel) = PatientItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PatientTypeInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else Age.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else AbhaData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DemographicInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<PatientItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    // 0 declares that the parcel contains no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Strings need no flag, because writeString records null itself and readString returns it.
        out.writeString(patientUniqueId)
        // Example: gender 1 writes 1 then 1, while a null gender writes only 0. Booleans follow
        // the same pattern and are then encoded as 1 for true and 0 for false.
        gender.let { out.writeInt(if (it == null) 0 else 1); gender?.let { out.writeInt(it) } }
        out.writeString(patientId)
        out.writeString(lastName)
        // A nested object writes its flag, then delegates to its own writeToParcel and passes
        // flags through.
        patientTypeInfo.let {
            out.writeInt(if (it == null) 0 else 1)
            patientTypeInfo?.writeToParcel(out, flags)
        }
        out.writeString(relationType)
        source.let { out.writeInt(if (it == null) 0 else 1); source?.let { out.writeInt(it) } }
        out.writeString(middleName)
        offline.let { out.writeInt(if (it == null) 0 else 1); offline?.let { out.writeInt(if (it) 1 else 0) } }
        isDcpUser.let { out.writeInt(if (it == null) 0 else 1); isDcpUser?.let { out.writeInt(if (it) 1 else 0) } }
        patientType.let { out.writeInt(if (it == null) 0 else 1); patientType?.let { out.writeInt(it) } }
        speciesType.let { out.writeInt(if (it == null) 0 else 1); speciesType?.let { out.writeInt(it) } }
        out.writeString(dob)
        out.writeString(V)
        out.writeString(name)
        out.writeString(phoneNumber)
        out.writeString(id)
        isPatientTypeValidated.let {
            out.writeInt(if (it == null) 0 else 1); isPatientTypeValidated?.let { out.writeInt(if (it) 1 else 0) }
        }
        out.writeString(firstName)
        age.let { out.writeInt(if (it == null) 0 else 1); age?.writeToParcel(out, flags) }
        out.writeString(phoneCode)
        dontKnowDob.let {
            out.writeInt(if (it == null) 0 else 1); dontKnowDob?.let { out.writeInt(if (it) 1 else 0) }
        }
        out.writeString(profilePic)
        isMobileApp.let { out.writeInt(if (it == null) 0 else 1); isMobileApp?.let { out.writeInt(if (it) 1 else 0) } }
        out.writeString(email)
        isMigrated.let { out.writeInt(if (it == null) 0 else 1); isMigrated?.let { out.writeInt(if (it) 1 else 0) } }
        out.writeString(lastAxPostedDate)
        isSamePhoneNumber.let {
            out.writeInt(if (it == null) 0 else 1); isSamePhoneNumber?.let { out.writeInt(if (it) 1 else 0) }
        }
        isEcommerceUser.let {
            out.writeInt(if (it == null) 0 else 1); isEcommerceUser?.let { out.writeInt(if (it) 1 else 0) }
        }
        // isLinked is non-nullable, so it is the only non-string value written without a presence
        // flag.
        out.writeInt(if (isLinked) 1 else 0)
        out.writeString(verificationStatus)
        abhaData.let { out.writeInt(if (it == null) 0 else 1); abhaData?.writeToParcel(out, flags) }
        demographicInfo.let {
            out.writeInt(if (it == null) 0 else 1); demographicInfo?.writeToParcel(
            out,
            flags
        )
        }
        isSelected.let { out.writeInt(if (it == null) 0 else 1); isSelected?.let { out.writeInt(if (it) 1 else 0) } }
        out.writeString(nameInOrder)
    }
}
