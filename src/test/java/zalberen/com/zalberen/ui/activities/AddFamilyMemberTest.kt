package zalberen.com.zalberen.ui.activities

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.actions.SuccessDialogFragment
import app.helpers.SecurePreferences
import com.google.gson.Gson
import app.network.ApiManagerStop
import java.time.Duration
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.patient.registration.PatientExistResponse

/**
 * Job: adding a family member: the form wants a relation and a gender picked by tapping its icon, then sends the
 * member on (the send goes on through ApiManager, where Kotlin network calls stop, so this ends at its first step).
 */
@RunWith(DeviceRunner::class)
class AddFamilyMemberTest {
    @Test
    fun memberIsSentWithRelationAndATappedGender() {
        val activity = Robolectric.buildActivity(AddUpdatePatientActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etFirstName).setText("Asha Sharma")
        activity.findViewById<EditText>(R.id.etDOB).setText("05-03-1992")
        activity.findViewById<EditText>(R.id.etMobileNumber).setText("9000000001")
        val add = activity.findViewById<View>(R.id.btnAddPatient)
        tap(add)
        assertEquals(activity.getString(R.string.select_relation), ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.etRelation).setText("Sister")
        tap(add)
        assertEquals(activity.getString(R.string.select_title_gender), ShadowToast.getTextOfLatestToast())
        tap(activity.findViewById(R.id.iv_female))
        assertTrue(activity.isFemale && !activity.isMale && !activity.isNeutral)
        ShadowToast.reset()
        tap(add)
        // The form's checks pass and the member goes to the server's check (through ApiManager, where Kotlin network
        // calls stop): its progress shows and no check complains.
        assertTrue(LegacyDrive.until { activity.progressDialog?.isShowing == true })
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDigitTypedPastAFullDateOfBirthLeavesTheDate() {
        val activity = Robolectric.buildActivity(AddUpdatePatientActivity::class.java).setup().get()
        val dob = activity.findViewById<EditText>(R.id.etDOB)
        dob.setText("05-03-1992")
        dob.append("7")
        assertEquals("05-03-1992", dob.text.toString())
        assertEquals(10, dob.selectionStart)
    }

    @Test
    fun cghsAndCorporateTilesSwapTheActiveType() {
        val activity = Robolectric.buildActivity(AddUpdatePatientActivity::class.java).setup().get()
        val cghs = activity.findViewById<TextView>(R.id.tvCghsType)
        val corporate = activity.findViewById<TextView>(R.id.tvCorporateType)
        val active = ContextCompat.getColor(activity, R.color.colorEndeavour)
        val inactive = ContextCompat.getColor(activity, R.color.colorWarmGrey)
        assertTrue(cghs.isShown && cghs.width > 0 && cghs.height > 0)
        cghs.performClick()
        assertFalse(activity.isFinishing)
        assertTrue(activity.isCghs && !activity.isCorporate)
        assertEquals(active, cghs.currentTextColor)
        assertEquals(inactive, corporate.currentTextColor)
        assertTrue(corporate.isShown && corporate.width > 0 && corporate.height > 0)
        corporate.performClick()
        assertTrue(activity.isCorporate && !activity.isCghs)
        assertEquals(inactive, cghs.currentTextColor)
        assertEquals(active, corporate.currentTextColor)
    }

    /** A member on another mobile number goes on to the confirmation once the code sent to that number is verified. */
    @Test
    @Config(shadows = [ApiManagerStop::class])
    fun aMemberOnAnotherNumberIsConfirmedOnceItsCodeIsVerified() {
        NewPatientSession.signUp("1990-04-12")
        val activity = Robolectric.buildActivity(AddUpdatePatientActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etFirstName).setText("Asha Sharma")
        activity.findViewById<EditText>(R.id.etDOB).setText("05-03-1992")
        val mobile = LegacyAccountSteps.freshMobile()
        activity.findViewById<EditText>(R.id.etMobileNumber).setText(mobile)
        activity.findViewById<EditText>(R.id.etMobile).setText(mobile)
        activity.findViewById<EditText>(R.id.etRelation).setText("Sister")
        tap(activity.findViewById(R.id.iv_female))
        val add = activity.findViewById<View>(R.id.btnAddPatient)
        /** Taps Add and hands the screen the stand-in's answer to the patient check that the tap sends. */
        fun addAndCheck() {
            val before = ApiManagerStop.sent.size
            tap(add)
            val check = { ApiManagerStop.sent.drop(before).lastOrNull { it.url.encodedPath == "/v1/patient-check" } }
            assertTrue(LegacyDrive.until { check() != null })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the stopped check's failure is handled
            ShadowToast.reset() // its toast
            val asked = JSONObject(Buffer().also { check()!!.body!!.writeTo(it) }.readUtf8())
            val reply = LegacyDrive.post(check()!!.url.toString(), asked, SecurePreferences.getLogin().getString("token"))
            NewPatientSession.hand(activity, Gson().fromJson(reply.toString(), PatientExistResponse::class.java), 8007)
        }
        addAndCheck() // no such patient yet, so the code goes to the member's number
        val ok = Gson().fromJson("""{"status":200,"message":"Done"}""", BaseResponse::class.java)
        NewPatientSession.hand(activity, ok, 2015) // the code was sent
        NewPatientSession.hand(activity, ok, 2008) // and the typed code verified
        addAndCheck()
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(activity.supportFragmentManager.fragments.any { it is SuccessDialogFragment })
    }
}
