/*
 * Stateless helpers for patient screens: ages from birth dates, display names and category labels,
 * drawable lookup from a category string, starting chat, opening the dialer, and keeping one
 * unfinished order per user. The unfinished order is stored through AppPreferences as
 * "leadId,timestamp" under a key built from the user id. saveIncompleteOrder writes that string
 * and getIncompleteOrder splits it back. Both construct AppPreferences first, because its
 * companion stays empty until then. Chat login state comes from TestCartRepository, and the
 * credentials come from the SecurePreferences login store.
 */
package app.helpers

import ai.haptik.android.wrapper.sdk.HaptikSDK
import ai.haptik.android.wrapper.sdk.model.InitData
import ai.haptik.android.wrapper.sdk.model.Response
import ai.haptik.android.wrapper.sdk.model.SignupData
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.registration.Age
import zalberen.com.zalberen.network.response.patient.search.PatientItem

object PatientUtils {

    /**
     * Passes months, days and then whole years to Age, in that order. An empty string, or one that
     * SimpleDateFormat cannot parse with the given pattern, gives all zeros.
     */
    fun parseAge(dateString: String, format: String) : Age {
        var age= Age(0, 0, 0)

        if(dateString.isEmpty()){
            return age
        }
        try {
            val sdf = SimpleDateFormat(format, Locale.ENGLISH)
            val date = sdf.parse(dateString)
            val dobCalendar = Calendar.getInstance()
            dobCalendar.time = date
            val todayCalendar = Calendar.getInstance()

            // Whole years are the difference in calendar years, minus one if this year's birthday
            // is still ahead. For example, born 20 Aug 1990 with today 10 Aug 2024: the months are
            // equal and 10 < 20, so the result is 33.
            var dateDiff: Int = todayCalendar.get(Calendar.YEAR) - dobCalendar.get(Calendar.YEAR)
            if (todayCalendar.get(Calendar.MONTH) == dobCalendar.get(Calendar.MONTH)) {
                if (todayCalendar.get(Calendar.DATE) < dobCalendar.get(Calendar.DATE)) {
                    dateDiff -= 1
                }
            } else if (todayCalendar.get(Calendar.MONTH) < dobCalendar.get(Calendar.MONTH)) {
                dateDiff -= 1
            }

            // remainder within a 365-day year, split into 30-day months and days
            val diff = Calendar.getInstance().timeInMillis - date.time
            // Months and days are taken from the raw elapsed time, not from the year count above.
            // For example, 400 days is 34,560,000 s; mod 31,536,000 leaves 3,024,000 s (35 days);
            // dividing by 2,592,000 gives 1 month, and the remaining 432,000 s / 86,400 gives 5
            // days.
            val month = diff / 1000 % 31536000 / 2592000
            val day = diff / 1000 % 31536000 % 2592000 / 86400
            age = Age(month.toInt(), day.toInt(), dateDiff)
        } catch (e: ParseException) {
            age = Age(0, 0, 0)
        }
        return age
    }

    fun getIncompleteOrder(userUniqueId: String?): Pair<String, Long> {
        // A null id still forms a key, because interpolation writes "null", so every null user
        // shares that one entry.
        val key = "incompleteOrderLeadFor$userUniqueId"
        // make sure the preferences are loaded
        AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
        val leadIdWithTimeStamp = AppPreferences.getString(key)

        if(leadIdWithTimeStamp.isNotEmpty()) {
            val leadIdWithTimeList = leadIdWithTimeStamp.split(",")
            // Only exactly two parts count as a saved order; a lead id that itself contains a
            // comma yields more parts and reads as no order. A non-numeric second part makes
            // toLong throw NumberFormatException, which is not caught here.
            if(leadIdWithTimeList.size == 2) {
                return Pair(leadIdWithTimeList[0], leadIdWithTimeList[1].toLong())
            }
        }
        return Pair("", 0L)
    }

    /**
     * Null or empty parts are skipped, and each kept part gets a trailing space that trim later
     * removes. For example, ("first", null, "last") gives "first last", and all-null input gives
     * "".
     */
    fun joinNames(firstName: String?, middleName: String?,
                  lastName: String?): String {
        val sb = StringBuilder()
        if (firstName?.isNotEmpty() == true)
            sb.append("$firstName ")

        if (middleName?.isNotEmpty() == true)
            sb.append("$middleName ")


        if (lastName?.isNotEmpty() == true)
            sb.append(lastName)

        return sb.toString().trim()
    }

    /**
     * Builds the name the same way as joinNames from the patient's fields; a null patient gives
     * "".
     */
    fun getFullName(patient: PatientItem?): String {
        val sb = StringBuilder()
        if (patient?.firstName?.isNotEmpty() == true)
            sb.append("${patient.firstName} ")

        if (patient?.middleName?.isNotEmpty() == true)
            sb.append("${patient.middleName} ")


        if (patient?.lastName?.isNotEmpty() == true)
            sb.append(patient.lastName)

        return sb.toString().trim()
    }

    fun getPatientTypeLabel(patientType: Int?): String {
        // Codes 0 to 5 map to fixed labels; null or any other value gives "".
        when(patientType) {
            0 -> {
                return "Regular"
            }
            1 -> {
                return "Senior citizen"
            }
            2 -> {
                return "Corporate"
            }
            3 -> {
                return "Acme employee"
            }
            4 -> {
                return "CTL"
            }
            5 -> {
                return "Doctor"
            }
            else -> {
                return ""
            }
        }
    }

    fun getPatientCategory(patient: PatientItem?): String {
        // The CGHS label wins only for type 2 with the CGHS flag set to true. A type-2 patient
        // without the flag falls through to "Corporate".
        val isCGHS = patient?.patientType != null && patient.patientType == 2 && patient.patientTypeInfo?.isCghsCustomer == true

        return if(isCGHS) "CGHS" else getPatientTypeLabel(patient?.patientType)
    }

    fun getDrawableId(context: Context?, category: String): Int {
        if (category.isEmpty()) {
            return R.drawable.ic_package
        }
        // Builds "<first part, lowercased, spaces to underscores>_<last part as written>". For
        // example, "Blood Test-2" gives "blood_test_2". With no "-", the single part is used
        // twice, so "Xray" gives "xray_Xray".
        val categoryParts = category.split("-")
        val drawableName = categoryParts.firstOrNull()?.lowercase(Locale.ENGLISH)?.replace(" ", "_")
                ?.plus("_")?.plus(categoryParts.last())
        // getIdentifier returns 0 when no drawable has that name, and a null context also gives 0;
        // both cases fall back to ic_package.
        val drawableId = context?.resources?.getIdentifier(
                drawableName, "drawable", "zalberen.com.zalberen") ?: 0
        return if (drawableId != 0) drawableId else R.drawable.ic_package
    }

    fun startHaptikChat(callback: (Response) -> Unit) {
        // The SDK is initialised on every call, before either kind of conversation is loaded.
        HaptikSDK.init(PatientApplication.getInstance(), InitData().apply { primaryColor = "#0054A5" })

        when {
            TestCartRepository.isLoggedIn() -> {
                // Signed-in chat sends the token, patient id, number and name from the login
                // store. Any of them being absent makes !! throw NullPointerException.
                HaptikSDK.loadConversation(SignupData().apply {
                    authCode = SecurePreferences.getLogin()!!.getString("token")!!
                    authId = SecurePreferences.getLogin()!!.getString("patientId")!!
                    mobileNo = SecurePreferences.getLogin()!!.getString("mobNum")!!
                    userName = SecurePreferences.getLogin()!!.getString("patientName")!!
                    signupType = "third_party"
                }) { response -> callback.invoke(response) }
            }
            else -> HaptikSDK.loadGuestConversation { response -> callback.invoke(response) }
        }

    }

    fun saveIncompleteOrder(leadId: String, userUniqueId: String?) {
        val key = "incompleteOrderLeadFor$userUniqueId"
        // Overwrites any earlier entry for the same user, stamping it with the current time in
        // milliseconds.
        val leadIdWithTimeStamp = leadId + "," + System.currentTimeMillis()
        // make sure the preferences are loaded
        AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
        AppPreferences.putString(key, leadIdWithTimeStamp)
    }

    fun dialPhone(context: Context, phoneNum: String) {
        if(phoneNum.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_DIAL)
            // For a comma-separated list, only the last number is dialled; for example, "111,222"
            // dials 222.
            val phoneNumberList = phoneNum.split(",")
            intent.data = Uri.parse("tel:${phoneNumberList.last()}")
            // The dialer opens only if some activity handles ACTION_DIAL; otherwise the "dialer
            // not available" string is shown instead.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                context.showLongToast(context.getString(R.string.dialer_not_available))
            }
        } else {
            context.showLongToast(context.getString(R.string.lab_phone_number_not_availble))
        }
    }
}
