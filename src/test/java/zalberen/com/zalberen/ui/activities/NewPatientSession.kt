package zalberen.com.zalberen.ui.activities

import android.os.Looper
import app.helpers.SecurePreferences
import app.meta.JsonNamingStrategy
import app.network.ApiManagerStop
import app.network.Result2
import base.BaseActivity
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import okhttp3.HttpUrl
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps
import zalberen.com.zalberen.network.response.patient.search.PatientItem

/**
 * A new account on the stand-in (its own patient, so no other run shares its cart), signed up over the Kotlin app's
 * auth API with the OTP the stand-in prints, and stored as the login stores a session (city 1).
 */
object NewPatientSession {
    /** Signs up a patient born on [dob] (yyyy-MM-dd); returns it as the stand-in lists it (dob as its ISO timestamp). */
    fun signUp(dob: String, gender: Int = 0): PatientItem {
        val mobile = LegacyAccountSteps.freshMobile()
        val auth = "https://auth.api.example/api/auth/patient/"
        LegacyDrive.post(auth + "otp", JSONObject().put("phone", mobile))
        val identity = LegacyDrive.post(auth + "otp/verify", JSONObject().put("phone", mobile).put("otp", LegacyAccountSteps.lastOtp(mobile)))
            .getJSONObject("data").getString("identityId")
        val session = LegacyDrive.post(auth + "signup/register", JSONObject().put("identity", identity).put("phone_number", mobile)
            .put("name", "Kiran Rao").put("gender", gender).put("dob", dob)).getJSONObject("data").getJSONObject("data")
        SecurePreferences.getLogin().apply {
            putString("mobNum", mobile)
            putString("token", session.getString("token"))
            putString("patientId", session.getString("patient_id"))
            putBoolean("isUserGuestLoggedIn", false)
            putBoolean("isUserLoggedIn", true)
            putInt(1, "cityId")
        }
        val list = LegacyDrive.post("https://patient.api.example/v1/patient/list", JSONObject().put("attributes", JSONObject().put("patient_id", session.getString("patient_id"))), session.getString("token"))
        return JsonNamingStrategy.GSON.fromJson(list.getJSONObject("data").getJSONArray("result").getJSONObject(0).toString(), PatientItem::class.java)
    }

    /** The [path] request for [patientId] that the screen built and [ApiManagerStop] stopped, once it is sent. */
    fun stopped(path: String, patientId: String?): HttpUrl {
        val mine = { ApiManagerStop.asked.lastOrNull { it.encodedPath == path && it.queryParameter("patient_id") == patientId } }
        check(LegacyDrive.until { mine() != null }) { "no $path request for the patient" }
        return mine()!!
    }

    /** The stand-in's reply to the GET [url], asked with [token] (the stored session's, unless given), read as [type]. */
    fun <T> replay(url: HttpUrl, type: Class<T>, token: String? = SecurePreferences.getLogin().getString("token")): T {
        val c = URL(url.toString()).openConnection() as HttpsURLConnection
        c.setRequestProperty("x-auth-token", token)
        return JsonNamingStrategy.GSON.fromJson(c.inputStream.bufferedReader().readText(), type)
    }

    /** Hands [reply] to [screen] tagged with [requestCode], on the main looper, as the screen's LiveData delivers it. */
    fun hand(screen: BaseActivity, reply: Any?, requestCode: Int) {
        screen.handleApiResult(Result2.Success(reply, requestCode))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
