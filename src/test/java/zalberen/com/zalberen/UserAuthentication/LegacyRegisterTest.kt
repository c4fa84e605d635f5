/*
 * Walks the two-step sign-up. RegisterFirstActivity takes a mobile number and sends an OTP. It
 * then opens RegisterSecondActivity for a new number, or ForgotPasswordActivity with the number as
 * an extra for one already registered. The helpers build the second screen from the started
 * intent, fill it as a user would and type the four OTP digits one per field. LegacyAccountSteps
 * supplies typing, clicking, polling with pump, unused numbers, the last OTP issued and a login
 * check. Tests cover a full sign-up ending in a working login, a wrong OTP, and the order of the
 * form's validation messages.
 */
package zalberen.com.zalberen.UserAuthentication

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.Main.MainActivity
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.R
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.ForgotPasswordActivity
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.RegisterFirstActivity
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.RegisterSecondActivity
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps.click
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps.type

/** Job: register a new account with an OTP on the legacy sign-up screens (the backend stand-in answers). */
@RunWith(RobolectricTestRunner::class)
class LegacyRegisterTest {
    /**
     * Returns the intent the first screen started, or null when nextStarted finds none.
     */
    private fun enterMobile(mobile: String): Intent? {
        val first = Robolectric.buildActivity(RegisterFirstActivity::class.java).setup().get()
        type(first, R.id.edt_mobileNo, mobile)
        click(first, R.id.btn_sentOtp)
        return LegacyAccountSteps.nextStarted(first)
    }

    /** The sign-up form after the OTP step, filled as a user does (date of birth and gender picked by taps on rows with a size). */
    private fun form(next: Intent): RegisterSecondActivity {
        // The started intent carries the number from the first step, which the form then shows in
        // edt_mobile.
        val a = Robolectric.buildActivity(RegisterSecondActivity::class.java, next).setup().get()
        type(a, R.id.edt_name, "Asha"); type(a, R.id.edt_lastName, "Rao"); type(a, R.id.edt_email, "asha.rao@mail.example")
        tap(a.findViewById(R.id.ll_date))
        // The tap opens the date picker asynchronously, so pump waits until it is the latest
        // dialog.
        LegacyAccountSteps.pump { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(1992, 3, 20); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Waits for the picked date to reach tv_age before the gender tap.
        LegacyAccountSteps.pump { a.findViewById<TextView>(R.id.tv_age).text.isNotEmpty() }
        tap(a.findViewById(R.id.layout_female))
        type(a, R.id.edt_pswrd, "asha1234"); type(a, R.id.edt_cnf_pswrd, "asha1234")
        return a
    }

    /**
     * Types otp[i] into the i-th field, so the code must have at least four characters or indexing
     * throws.
     */
    private fun enterOtp(a: RegisterSecondActivity, otp: String) =
        listOf(R.id.edt_otpOne, R.id.edt_otpSecond, R.id.edt_otpThrid, R.id.edt_otpForth).forEachIndexed { i, id -> type(a, id, otp[i].toString()) }

    @Test
    fun newNumberGetsAnOtpAndTheAccountIsCreated() {
        // An unused number makes the first step lead to the form rather than to forgot password.
        val mobile = LegacyAccountSteps.freshMobile()
        val next = enterMobile(mobile)
        assertEquals(RegisterSecondActivity::class.java.name, next?.component?.className)
        val form = form(next!!)
        assertEquals(mobile, form.findViewById<TextView>(R.id.edt_mobile).text.toString())
        assertEquals("1992-04-20", form.findViewById<TextView>(R.id.tv_age).text.toString())
        enterOtp(form, LegacyAccountSteps.lastOtp(mobile)!!)
        tap(form.findViewById(R.id.btn_register))
        // pump returns whether its condition came true, so the assert fails if the form never
        // finishes.
        assertTrue(LegacyAccountSteps.pump { form.isFinishing })
        assertEquals(form.getString(R.string.register_success_msg), ShadowToast.getTextOfLatestToast())
        // Logging in with the new password must reach MainActivity, which proves the account was
        // created.
        assertEquals(MainActivity::class.java.name, LegacyAccountSteps.logIn(mobile, "asha1234")?.component?.className)
    }

    @Test
    fun registeredNumberIsSentToForgotPassword() {
        // This number is the one the login tests log in with, so it already has an account.
        val next = enterMobile("9000000001")
        assertEquals(ForgotPasswordActivity::class.java.name, next?.component?.className)
        assertEquals("9000000001", next?.getStringExtra("mobile_no"))
    }

    @Test
    fun wrongOtpKeepsTheFormOpen() {
        val mobile = LegacyAccountSteps.freshMobile()
        val form = form(enterMobile(mobile)!!)
        // Adds 1 modulo 10000 and pads to four digits, so the code always differs yet keeps its
        // length: "0042" gives "0043", "9999" gives "0000".
        val wrong = ((LegacyAccountSteps.lastOtp(mobile)!!.toInt() + 1) % 10000).toString().padStart(4, '0')
        enterOtp(form, wrong)
        click(form, R.id.btn_register)
        // The rejection arrives after a reply, so the toast is polled rather than read at once.
        assertTrue(LegacyAccountSteps.pump { ShadowToast.getTextOfLatestToast() == form.getString(R.string.otp_invalid) })
        assertFalse(form.isFinishing)
    }

    @Test
    fun formChecksComeInOrderBeforeAnyRequest() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The form gets an intent with no extras here, so the mobile number is put in preferences
        // before it is built.
        base.util.PreferenceUtil.setMobileNumber(app, "8123456789")
        val form = form(Intent(app, RegisterSecondActivity::class.java))
        // Clicks register and requires that exact message as the latest toast.
        fun submitShows(msg: Int) { click(form, R.id.btn_register); assertEquals(form.getString(msg), ShadowToast.getTextOfLatestToast()) }
        // Each step corrects the previous fault and adds the next one, so the messages arrive in
        // check order. Blank first name comes first, then a bad email, then mismatched passwords,
        // and last the missing OTP.
        type(form, R.id.edt_name, ""); submitShows(R.string.first_name_validation)
        type(form, R.id.edt_name, "Asha"); type(form, R.id.edt_email, "asha.rao"); submitShows(R.string.email_invalid_msg)
        type(form, R.id.edt_email, "asha.rao@mail.example"); type(form, R.id.edt_cnf_pswrd, "other123"); submitShows(R.string.password_not_msg)
        type(form, R.id.edt_cnf_pswrd, "asha1234"); submitShows(R.string.otp_validation_msg)
    }
}
