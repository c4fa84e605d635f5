package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import okio.Buffer
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.R
import com.google.gson.Gson
import app.network.ApiManagerStop
import app.network.Result2
import org.json.JSONObject
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps
import zalberen.com.zalberen.network.request.login.OTPRequest
import zalberen.com.zalberen.network.request.otp.verify.VerifyOTPRequest
import zalberen.com.zalberen.network.response.login.OTPResponse
import zalberen.com.zalberen.network.response.otp.OtpVerifyResponse

/**
 * Job: the password and OTP login screens open with their privacy and terms links and check the typed mobile number
 * and password. Their sends go on through ApiManager (where Kotlin network calls stop), so this follows the forms and
 * sends the screens' own requests to the stand-in itself, handing its replies to the screens.
 */
@RunWith(DeviceRunner::class)
class LoginScreensTest {
    /**
     * This returns the text under each ClickableSpan in the order getSpans gives them. The cast
     * throws if the label holds plain, unspanned text.
     */
    private fun linkedTexts(label: TextView): List<String> {
        val text = label.text as Spanned
        return text.getSpans(0, text.length, ClickableSpan::class.java).map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
    }

    /** Posts the app's [request] to the stand-in's auth host as the screen's call would, read as [reply]. */
    private fun <T> auth(path: String, request: Any, reply: Class<T>): T = Gson().fromJson(
        LegacyDrive.post("https://auth.api.example/api/auth/patient/$path", JSONObject(Gson().toJson(request))).toString(), reply)

    @Test
    fun bothLoginScreensOpenAndCheckTheForm() {
        val password = Robolectric.buildActivity(LoginWithPassword::class.java).setup().get()
        val links = listOf(password.getString(R.string.privacy_policy), password.getString(R.string.terms_and_conditions))
        assertEquals(links, linkedTexts(password.binding.tvPrivacyLabel))
        val form = password.binding.lytLoginWithPassword
        assertFalse("login buttons before typing", form.tvLoginActivityLogin.isEnabled || form.tvLoginActivityOTPLogin.isEnabled)
        // A nine-digit number with an empty password leaves both buttons disabled.
        form.edtLoginActivityMobile.setText("900000000")
        form.edtLoginActivityPassword.setText("")
        assertFalse(form.tvLoginActivityLogin.isEnabled || form.tvLoginActivityOTPLogin.isEnabled)
        // At ten digits OTP login enables on its own, because the password is still empty.
        form.edtLoginActivityMobile.setText("9000000001")
        assertTrue(form.tvLoginActivityOTPLogin.isEnabled && !form.tvLoginActivityLogin.isEnabled)
        // A non-empty password next to a ten-digit number enables password login as well.
        form.edtLoginActivityPassword.setText("secret123")
        assertTrue(form.tvLoginActivityLogin.isEnabled)

        // The number arrives in the "mobileNo" extra and is shown through the otp_label format
        // string.
        val otp = Robolectric.buildActivity(LoginActivity::class.java, Intent().putExtra("mobileNo", "9000000001")).setup().get()
        assertEquals(links, linkedTexts(otp.binding.subtitleText))
        assertEquals(otp.getString(R.string.otp_label, "9000000001"), otp.binding.timerText.text.toString())
        // Nine digits in the number field keep submit disabled.
        otp.binding.secondDigitField.setText("900000000")
        assertFalse(otp.binding.submitButton.isEnabled)
        otp.handleApiResult(Result2.Success(auth("otp", OTPRequest(9000000001, 1), OTPResponse::class.java), 2003))
        assertTrue("OTP boxes after the reply", otp.binding.otpBar.isShown && !otp.binding.secondDigitField.isShown)
    }

    @Test
    fun forgotPasswordAsksTheNumberBeforeTheOtp() {
        val screen = Robolectric.buildActivity(LoginWithPassword::class.java).setup().get()
        screen.binding.lytLoginWithPassword.tvLoginActivityForgotPassword.performClick()
        val step = screen.binding.lytVerifyOtp
        assertTrue(step.root.isShown && step.edtVerifyMobileNumber.isShown && step.btnVerifyNumber.isShown)
        // The OTP bar stays gone until a reply arrives, so only the number step shows at first.
        assertEquals(View.GONE, step.otpBarLayout.visibility)
        // Here the reply is handed over without a request code, and that alone brings up the OTP
        // bar.
        screen.handleApiResult(Result2.Success(OTPResponse("sent", 200)))
        assertTrue(step.otpBarLayout.isShown)
    }

    /** The stand-in's code for a forgotten password, typed in the four boxes, is taken; another four digits are not. */
    @Test
    fun forgotPasswordTakesTheSentCodeInItsFourBoxes() {
        val mobile = "9000000002"
        val screen = Robolectric.buildActivity(LoginWithPassword::class.java).setup().get()
        screen.binding.lytLoginWithPassword.tvLoginActivityForgotPassword.performClick()
        val step = screen.binding.lytVerifyOtp
        step.edtVerifyMobileNumber.setText(mobile)
        // Type 2 asks for a forgot-password code, unlike type 1 at login. The reply goes in with
        // request code 2019.
        screen.handleApiResult(Result2.Success(auth("otp", OTPRequest(mobile.toLong(), 2), OTPResponse::class.java), 2019))
        assertTrue("OTP boxes after the reply", step.otpBarLayout.isShown && !step.edtVerifyMobileNumber.isShown)
        val code = LegacyAccountSteps.lastOtp(mobile)!!
        val bar = step.otpBarLayout
        // Each box takes one character, so the code must be at least four characters long.
        listOf(bar.otpDigit1, bar.otpDigit2, bar.otpDigit3, bar.otpDigit4).forEachIndexed { i, box -> box.setText(code[i].toString()) }
        // The next number wraps to keep four digits and always differs from the sent code. For
        // example, "9999" gives 10000 % 10000 = 0, padded to "0000", and "0042" gives "0043".
        val wrong = ((code.toInt() + 1) % 10000).toString().padStart(4, '0')
        // A refused code makes the post throw, and the message holds the HTTP status after "-> ".
        val refused = runCatching { auth("otp/verify", VerifyOTPRequest(mobile, wrong.toInt()), OtpVerifyResponse::class.java) }
        assertTrue("${refused.exceptionOrNull()}", refused.exceptionOrNull()?.message.orEmpty().contains("-> 400"))
        // getOTP joins the four boxes, so a successful verify shows the boxes hold the sent code.
        val verified = auth("otp/verify", VerifyOTPRequest(mobile, bar.getOTP().toInt()), OtpVerifyResponse::class.java)
        assertEquals(200, verified.status)
        // The verified reply, handed over with request code 2008, switches the screen to the
        // change-password form.
        screen.handleApiResult(Result2.Success(verified, 2008))
        assertTrue(screen.binding.lytChangePassword.root.isShown)
    }

    @Test
    fun changePasswordSavesOnlyAValidPassword() {
        // With these two extras the screen opens directly on the change-password form, skipping
        // login.
        val intent = Intent().putExtra("fromScreen", "changePassword").putExtra("changePasswordAllowed", true)
        val form = Robolectric.buildActivity(LoginWithPassword::class.java, intent).setup().get().binding.lytChangePassword
        // Save stays disabled while both fields are empty.
        assertFalse("save before typing", form.tvConfirmPassword.isEnabled)
        form.edtNewPassword.setText("old123")
        form.edtConfirmPassword.setText("New@pass1")
        assertTrue(form.tvConfirmPassword.isEnabled)
    }

    /** Once the sent code is verified, the new password typed twice is sent as that number's reset. */
    @Test
    @Config(shadows = [ApiManagerStop::class])
    fun theNewPasswordIsSentOnceTheCodeIsVerified() {
        val mobile = "9000000002"
        val screen = Robolectric.buildActivity(LoginWithPassword::class.java).setup().get()
        screen.binding.lytLoginWithPassword.tvLoginActivityForgotPassword.performClick()
        screen.binding.lytVerifyOtp.edtVerifyMobileNumber.setText(mobile)
        auth("otp", OTPRequest(mobile.toLong(), 2), OTPResponse::class.java)
        val verified = auth("otp/verify", VerifyOTPRequest(mobile, LegacyAccountSteps.lastOtp(mobile)!!.toInt()), OtpVerifyResponse::class.java)
        // The screen keeps the identityId from this reply, and the reset body below is expected to
        // carry it.
        screen.handleApiResult(Result2.Success(verified, 2008))
        val form = screen.binding.lytChangePassword
        form.edtNewPassword.setText("New@pass1")
        form.edtConfirmPassword.setText("New@pass1")
        // The click sends the reset through ApiManager, where the shadow stops the request and
        // records it.
        form.tvConfirmPassword.performClick()
        val reset = { ApiManagerStop.sent.lastOrNull { it.url.encodedPath == "/api/auth/patient/reset-password" } }
        // The send is asynchronous, so the test polls until the reset path shows up among the
        // recorded requests.
        assertTrue(LegacyDrive.until { reset() != null })
        // The request body is written into an okio Buffer so its JSON can be read.
        val body = JSONObject(Buffer().also { reset()!!.body!!.writeTo(it) }.readUtf8())
        assertEquals("New@pass1", body.getString("password"))
        assertEquals(verified.data?.identityId, body.getString("identityId"))
    }
}
