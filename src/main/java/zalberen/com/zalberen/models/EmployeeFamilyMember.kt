/*
 * Holds a family member record that Gson fills from the SerializedName keys, and turns it into a
 * one-line 'relation | gender | date of birth' summary. Both summary methods capitalise the
 * relation, reformat the ISO timestamp dob through DateTimeUtils with a fallback to its date part,
 * and map the numeric gender through genderCode. The spanned variant puts a coloured placeholder
 * word where gender or dob is missing. Parcelable support is written by hand, so writeToParcel and
 * createFromParcel must list the fields in the same order.
 */
package zalberen.com.zalberen.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.text.buildSpannedString
import app.helpers.DateTimeUtils
import com.google.gson.annotations.SerializedName
import java.util.Locale
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R

data class EmployeeFamilyMember (
    @SerializedName("full_name")val fullName: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("dob") var dob: String? = null,
    @SerializedName("employee_id")val employeeId: String? = null,
    @SerializedName("last_name")val lastName: String? = null,
    @SerializedName("relation_type")val relationType: String? = null,
    @SerializedName("first_name")val firstName: String? = null,
    @SerializedName("employee_type")val employeeType: String? = null,
    @SerializedName("employee_mail_id") var employeeMailId: String? = null,
    @SerializedName("employee_mobile_no")val employeeMobileNo: String? = null,
    @SerializedName("state")val state: String? = null,
    var isSelected: Boolean = true,
    var emailId: String? = null)   : Parcelable
{

    // 0 = male, 1 = female, anything else or a missing gender = other
    val genderCode : Int get() = gender?.toIntOrNull() ?: 2

    fun getRelGenDobInLine(): String {
        // Upper-cases only the first character in the default locale, so 'spouse' becomes
        // 'Spouse'; a null or empty relation prints as empty.
        val relation = if (relationType?.isNotEmpty() == true) relationType?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }  else relationType

        var dob = DateTimeUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd-MM-yyyy", this.dob ?: "", false)
        // Falls back to the date part of the raw value when it can't be reformatted
        if(dob.isEmpty()){
            // split keeps a value with no 'T' whole, so '2001-05-14' stays in yyyy-MM-dd order
            // rather than dd-MM-yyyy.
            dob = this.dob?.split("T")?.get(0) ?: ""
        }

        // A non-numeric gender such as 'M' gives genderCode 2 and prints Other.
        return "${relation ?: ""} | ${when(genderCode) {
            0 -> "Male"
            1 -> "Female"
            else -> "Other"
        }} | ${dob}"
    }

    // The Context is used only to resolve the highlight colour, and it defaults to the application
    // instance.
    fun getRelGenDobInLineWithEmptyState(instance: Context = PatientApplication.getInstance()): SpannedString = buildSpannedString {
        val relation = if (relationType?.isNotEmpty() == true) relationType?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }  else relationType

        var dob = DateTimeUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd-MM-yyyy", this@EmployeeFamilyMember.dob ?: "", false)
        // Falls back to the date part of the raw value when it can't be reformatted
        if(dob.isEmpty()){
            dob = this@EmployeeFamilyMember.dob?.split("T")?.get(0) ?: ""
        }

        append(relation ?: "")
        append(" | ")

        // Checks the raw gender, so an empty value shows the placeholder while an unparseable one
        // still prints Other.
        if(gender.isNullOrEmpty()){
            val color = instance.getColor(R.color.colorPinkishRedMedium)
            val foreGroundSpan = ForegroundColorSpan(color)
            // start is captured before appending so the span covers just the placeholder, and
            // INCLUSIVE_EXCLUSIVE leaves the following ' | ' uncoloured.
            val start = length
            append("Gender")
            setSpan(foreGroundSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }else {
            append(when(genderCode) {
                0 -> "Male"
                1 -> "Female"
                else -> "Other"
            })
        }
        append(" | ")


        // Tests the raw dob, so a value that fails reformatting still prints through the fallback
        // instead of the placeholder.
        if(this@EmployeeFamilyMember.dob.isNullOrEmpty()){
            val color = instance.getColor(R.color.colorPinkishRedMedium)
            val foreGroundSpan = ForegroundColorSpan(color)
            val start = length
            append("DOB")
            setSpan(foreGroundSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }else{
            append(dob)
        }
    }


    // True only when gender and dob are both non-empty, the same two fields the spanned summary
    // flags.
    fun isDataValidForProfileCreation() = !(gender.isNullOrEmpty() || dob.isNullOrEmpty())

    companion object CREATOR : Parcelable.Creator<EmployeeFamilyMember> {
        override fun createFromParcel(parcel: Parcel): EmployeeFamilyMember {
            // Arguments follow writeToParcel's order, and isSelected is restored from the int,
            // with any non-zero value meaning true.
            return EmployeeFamilyMember(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<EmployeeFamilyMember?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullName)
        parcel.writeString(gender)
        parcel.writeString(dob)
        parcel.writeString(employeeId)
        parcel.writeString(lastName)
        parcel.writeString(relationType)
        parcel.writeString(firstName)
        parcel.writeString(employeeType)
        parcel.writeString(employeeMailId)
        parcel.writeString(employeeMobileNo)
        parcel.writeString(state)
        parcel.writeInt(if(isSelected) 1 else 0)
        parcel.writeString(emailId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
