/*
 * Holds a lab report response that Gson parses using the annotated keys, and copies itself into
 * and out of an Android Parcel by hand. The parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order. Nested ReportDataItem and
 * TestListItem objects are written inline through their own Parcelable code.
 */
package zalberen.com.zalberen.network.response.report.labReport

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import zalberen.com.zalberen.network.response.report.TestListItem
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is nullable, and dob and gender default to an empty string and 0 instead of null.
 * testDetails, age and reportDate are var, so they can be replaced after parsing.
 */
data class LabReportData(
    @SerializedName("isAvailable") val isAvailable: Boolean? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("ReportData") val reportData: List<ReportDataItem?>? = null,
    @SerializedName("LastName") val lastName: String? = null,

    @SerializedName("max_etr_date")
    val estimatedTime: String? = null,

    @SerializedName("order_amount")
    val orderAmount: Double? = null,

    @SerializedName("test_names")
    val testNames: List<String>? = null,

    @SerializedName("test_details")
    var testDetails: List<TestListItem>? = null,

    @SerializedName("age")
    var age: String? = null,

    @SerializedName("dob")
    val dob:String? ="",

    @SerializedName("gender")
    val gender:Int?=0,

    @SerializedName("patient_id")
    val patientId:String?=null,

    @SerializedName("reportdate")
    var reportDate:String?=null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag (0/1) followed by the value
        if (isAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A non-null isAvailable costs two ints. For example, false goes out as 1 then 0, and
            // the reader's second readInt() != 0 turns that 0 back into false.
            parcel.writeInt(if (isAvailable) 1 else 0)
        }
        parcel.writeString(message)
        if (reportData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the elements so the reader loops exactly that many times. Each
            // element also gets its own flag because entries may be null. For example, [a, null]
            // writes 1, 2, 1, a's fields, 0.
            parcel.writeInt(reportData.size)
            for (item in reportData) {
                if (item == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(lastName)
        parcel.writeString(estimatedTime)
        if (orderAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(orderAmount)
        }
        // writeStringList records a null list itself, so no flag is added, and
        // createStringArrayList returns null for it.
        parcel.writeStringList(testNames)
        val details = testDetails
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(details.size)
            // Unlike reportData, these elements carry no per-item flag because the list type does
            // not allow null entries.
            for (item in details) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(age)
        parcel.writeString(dob)
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gender)
        }
        parcel.writeString(patientId)
        parcel.writeString(reportDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LabReportData> {
        override fun createFromParcel(parcel: Parcel): LabReportData {
            // Every read here mirrors a write in writeToParcel. A missing or extra read shifts all
            // later fields onto the wrong bytes.
            val isAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val message = parcel.readString()
            val reportData: ArrayList<ReportDataItem?>?
            if (parcel.readInt() == 0) {
                reportData = null
            } else {
                val size = parcel.readInt()
                reportData = ArrayList(size)
                for (index in 0 until size) {
                    // A 0 flag leaves a null slot, so the rebuilt list keeps the same size and
                    // positions as the one written.
                    reportData.add(if (parcel.readInt() == 0) null else ReportDataItem.CREATOR.createFromParcel(parcel))
                }
            }
            val lastName = parcel.readString()
            val estimatedTime = parcel.readString()
            val orderAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val testNames = parcel.createStringArrayList()
            val testDetails: ArrayList<TestListItem>?
            if (parcel.readInt() == 0) {
                testDetails = null
            } else {
                val size = parcel.readInt()
                testDetails = ArrayList(size)
                for (index in 0 until size) {
                    // Each item must consume exactly what TestListItem.writeToParcel wrote,
                    // because no size or flag separates the items.
                    testDetails.add(parcelableCreator<TestListItem>().createFromParcel(parcel))
                }
            }
            val age = parcel.readString()
            val dob = parcel.readString()
            // The test is written the other way round from the other flags, but it means the same:
            // a nonzero flag means a gender int follows. A 0 flag gives null, not the constructor
            // default of 0.
            val gender = if (parcel.readInt() != 0) parcel.readInt() else null
            val patientId = parcel.readString()
            val reportDate = parcel.readString()
            return LabReportData(
                isAvailable,
                message,
                reportData,
                lastName,
                estimatedTime,
                orderAmount,
                testNames,
                testDetails,
                age,
                dob,
                gender,
                patientId,
                reportDate
                )
        }

        override fun newArray(size: Int): Array<LabReportData?> {
            return arrayOfNulls(size)
        }
    }
}
