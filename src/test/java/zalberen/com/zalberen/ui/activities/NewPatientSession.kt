package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.helpers.SecurePreferences
import com.google.gson.Gson
import app.network.ApiManagerStop
import app.network.Result2
import base.BaseActivity
import java.net.URL
import java.time.LocalDate
import java.time.Period
import javax.net.ssl.HttpsURLConnection
import okhttp3.HttpUrl
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.R
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps
import zalberen.com.zalberen.network.response.RecommendationTestResponse
import zalberen.com.zalberen.network.response.cart.list.CartListResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.custom.LplPersonalizedRecmView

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
        return Gson().fromJson(list.getJSONObject("data").getJSONArray("result").getJSONObject(0).toString(), PatientItem::class.java)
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
        return Gson().fromJson(c.inputStream.bufferedReader().readText(), type)
    }

    /** Hands [reply] to [screen] tagged with [requestCode], on the main looper, as the screen's LiveData delivers it. */
    fun hand(screen: BaseActivity, reply: Any?, requestCode: Int) {
        screen.handleApiResult(Result2.Success(reply, requestCode))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * [screenClass] opened for a new home-collection order of a new patient born on [born] (yyyy-MM-dd); the cart
     * request it builds is answered with the stand-in's (empty) cart, tagged [cartCode] as the screen tags it.
     */
    fun <T : BaseActivity> newHomeCollectionOrder(screenClass: Class<T>, born: String, cartCode: Int): Pair<T, PatientItem> {
        val patient = signUp(born)
        ApiManagerStop.asked.clear()
        val intent = Intent().putExtra("familyMember", patient).putExtra("screenFlow", "newOrder").putExtra("newOrderType", "homeCol")
        val screen = Robolectric.buildActivity(screenClass, intent).setup().get()
        hand(screen, replay(stopped("/v1/cart/list", patient.id), CartListResponse::class.java), cartCode)
        return screen to patient
    }

    /** The tests the stand-in recommends, in its order. */
    val standInsRecommendations = listOf("Full Body Checkup", "Complete Blood Count (CBC)", "Glucose Fasting", "HbA1c", "Lipid Profile")

    /**
     * The recommendations request that [screen] built for [patientId] asks at the age of one born on [born]; the
     * stand-in's reply to it is handed to the screen (6005: the code the recommendations reply is tagged with).
     */
    fun recommendationsAskedAtAge(screen: BaseActivity, patientId: String?, born: LocalDate) {
        val asked = stopped("/v1/test/recommendations", patientId)
        assertEquals(Period.between(born, LocalDate.now()).years.toString(), asked.queryParameter("age"))
        hand(screen, replay(asked, RecommendationTestResponse::class.java), 6005)
    }

    /** [card] lists the stand-in's recommendations and is shown, with a size, its first test on top. */
    fun assertShowsStandInsRecommendations(card: LplPersonalizedRecmView) {
        assertEquals(standInsRecommendations, card.testPackagesList?.map { it.itemName })
        assertTrue(card.isShown && card.width > 0 && card.height > 0)
        assertEquals(standInsRecommendations[0], card.findViewById<TextView>(R.id.tvTestName).text.toString())
    }
}
