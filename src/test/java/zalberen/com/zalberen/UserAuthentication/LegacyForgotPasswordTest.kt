/*
 * Walks the legacy forgot-password flow across three activities. Step 1 sends a PIN for a mobile
 * number, step 2 takes the six PIN digits, and step 3 sets and confirms the new password. Each
 * step is built from the Intent the previous one started, so extras such as the PIN carry forward.
 * PINs are read from the server's log through LegacyAccountSteps. Fresh accounts are used, so the
 * seed users' passwords stay unchanged. The validation cases start steps 1 and 3 directly with
 * extras made by hand.
 */
package zalberen.com.zalberen.UserAuthentication

import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.Main.MainActivity
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.R
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.ForgotPasswordActivity
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.ForgotPasswordStep2Activity
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.ForgotPasswordStep3Activity
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps.click
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps.type

/** Job: reset a forgotten password with a PIN (mobile -> PIN -> new password) on the legacy screens. */
@RunWith(RobolectricTestRunner::class)
class LegacyForgotPasswordTest {
    /**
     * One box per PIN digit, in order. enterPin types digit i into box i, so a PIN shorter than
     * six characters throws.
     */
    private val pinBoxes = listOf(R.id.edt_otpOne, R.id.edt_otpSecond, R.id.edt_otpThrid, R.id.edt_otpForth, R.id.edt_otpfifth, R.id.edt_otpsixth)

    /** Step 1 for [mobile]; returns the screen and what it opened. */
    private fun sendPin(mobile: String): Pair<ForgotPasswordActivity, Intent?> {
        val step1 = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        type(step1, R.id.edt_mobileNo, mobile)
        click(step1, R.id.btn_send)
        // nextStarted polls until its limit, so an unknown number yields null here only after the
        // wait.
        return step1 to LegacyAccountSteps.nextStarted(step1)
    }

    /**
     * Builds step 2 from the Intent step 1 started, then types the PIN.
     */
    private fun enterPin(next: Intent, pin: String) = enterPin(Robolectric.buildActivity(ForgotPasswordStep2Activity::class.java, next).setup().get(), pin)

    private fun enterPin(step2: ForgotPasswordStep2Activity, pin: String): ForgotPasswordStep2Activity {
        pinBoxes.forEachIndexed { i, id -> type(step2, id, pin[i].toString()) }
        click(step2, R.id.btn_validate)
        return step2
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun pinFromTheMailSetsANewPassword() {
        val mobile = LegacyAccountSteps.newAccount()
        val next = sendPin(mobile).second
        assertEquals(ForgotPasswordStep2Activity::class.java.name, next?.component?.className)
        // Counts the PINs logged so far, so the resend can be shown to add exactly one.
        val sent = LegacyAccountSteps.sentOtps(mobile).size
        // The first mail does not come: Resend OTP asks the stand-in for a new PIN, which takes the first one's place.
        val step2 = Robolectric.buildActivity(ForgotPasswordStep2Activity::class.java, next).setup().get()
        val resend = step2.findViewById<TextView>(R.id.tv_resendOtp)
        // The resend link must be laid out with a real size before it is tapped; the fixed screen
        // qualifier provides one.
        assertTrue("Resend OTP has no size", resend.width > 0 && resend.height > 0)
        // Clearing old toasts makes sure the success toast awaited next comes from the resend.
        ShadowToast.reset()
        tap(resend)
        assertTrue(LegacyAccountSteps.pump { ShadowToast.getTextOfLatestToast() == step2.getString(R.string.otp_sent_success) })
        assertEquals(sent + 1, LegacyAccountSteps.sentOtps(mobile).size)
        // The newest logged PIN is the one that replaced the first.
        val pin = LegacyAccountSteps.lastOtp(mobile)!!
        val toStep3 = LegacyAccountSteps.nextStarted(enterPin(step2, pin))
        assertEquals(ForgotPasswordStep3Activity::class.java.name, toStep3?.component?.className)
        // Step 3 must receive the entered PIN as the pin extra.
        assertEquals(pin, toStep3?.getStringExtra("pin"))
        val step3 = Robolectric.buildActivity(ForgotPasswordStep3Activity::class.java, toStep3).setup().get()
        type(step3, R.id.edt_password, "fresh4567"); type(step3, R.id.edt_cnf_pswrd, "fresh4567")
        click(step3, R.id.btn_submit)
        assertTrue(LegacyAccountSteps.pump { step3.isFinishing })
        // Step 3 must finish with result code 2. Logging in with the new password and reaching the
        // main screen then proves the change.
        assertEquals(2, shadowOf(step3).resultCode)
        assertEquals(MainActivity::class.java.name, LegacyAccountSteps.logIn(mobile, "fresh4567")?.component?.className)
    }

    @Test
    fun unknownNumberIsRefused() {
        val (step1, next) = sendPin(LegacyAccountSteps.freshMobile())
        assertNull(next)
        assertEquals(step1.getString(R.string.forgotpassword_failure_msg), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wrongPinIsShownOnTheScreen() {
        val mobile = LegacyAccountSteps.newAccount()
        val next = sendPin(mobile).second!!
        // Adds one to the real PIN modulo 1,000,000 and pads it to six digits, so the result
        // always differs and fills all six boxes. For example, 999999 becomes 000000 and 004512
        // becomes 004513.
        val wrong = ((LegacyAccountSteps.lastOtp(mobile)!!.toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        val step2 = enterPin(next, wrong)
        val error = step2.findViewById<TextView>(R.id.tv_error)
        // The error text appears only after the server answers, so it is polled.
        assertTrue(LegacyAccountSteps.pump { error.text.toString() == step2.getString(R.string.otp_not_match) })
        assertNull(shadowOf(step2).nextStartedActivity)
    }

    @Test
    fun newPasswordMustBeGivenTwiceAlike() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ForgotPasswordStep3Activity::class.java)
            .putExtra("mobile_number", "9000000001").putExtra("pin", "123456")
        val step3 = Robolectric.buildActivity(ForgotPasswordStep3Activity::class.java, intent).setup().get()
        val error = step3.findViewById<TextView>(R.id.tv_error)
        // Submitting with both fields empty must show the invalid-password message.
        click(step3, R.id.btn_submit)
        assertEquals(step3.getString(R.string.enter_valid_password), error.text.toString())
        // The two entries differ only in the last digit.
        type(step3, R.id.edt_password, "fresh4567"); type(step3, R.id.edt_cnf_pswrd, "fresh4568")
        click(step3, R.id.btn_submit)
        assertEquals(step3.getString(R.string.passwordsnotmatch), error.text.toString())
    }

    @Test
    fun prefilledNumberMustHaveTenDigits() {
        // The mobile_no extra supplies a five-digit number. Send must refuse it with a toast and
        // start nothing.
        val intent = Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity::class.java).putExtra("mobile_no", "90000")
        val step1 = Robolectric.buildActivity(ForgotPasswordActivity::class.java, intent).setup().get()
        click(step1, R.id.btn_send)
        assertEquals(step1.getString(R.string.mobile_validation_msg), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(step1).nextStartedActivity)
    }
}
