package zalberen.com.zalberen.ui.activities

import app.helpers.SecurePreferences
import app.meta.JsonNamingStrategy
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject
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
        val list = call("https://patient.api.example/v1/patient/list", JSONObject().put("attributes", JSONObject().put("patient_id", session.getString("patient_id"))))
        return JsonNamingStrategy.GSON.fromJson(list.getJSONObject("data").getJSONArray("result").getJSONObject(0).toString(), PatientItem::class.java)
    }

    /** Puts a test in the signed-in patient's cart. */
    fun addToCart(patient: PatientItem, testCode: String) {
        call("https://order.api.example/v1/cart/add", JSONObject().put("attributes", JSONObject().put("patient_id", patient.id).put("test_code", testCode)))
    }

    /** A POST with the stored session's token. */
    private fun call(url: String, body: JSONObject): JSONObject {
        val c = URL(url).openConnection() as HttpsURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("x-auth-token", SecurePreferences.getLogin().getString("token"))
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        check(c.responseCode < 400) { "$url -> ${c.responseCode} $text" }
        return JSONObject(text)
    }
}
