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
import org.robolectric.Robolectric
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.R
import app.network.Result2
import zalberen.com.zalberen.network.response.login.OTPResponse

/**
 * Job: the password and OTP login screens open with their privacy and terms links and check the typed mobile number
 * and password. Their sends go on through ApiManager (where Kotlin network calls stop), so this follows the forms.
 */
@RunWith(DeviceRunner::class)
class LoginScreensTest {
    private fun linkedTexts(label: TextView): List<String> {
        val text = label.text as Spanned
        return text.getSpans(0, text.length, ClickableSpan::class.java).map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
    }

    @Test
    fun bothLoginScreensOpenAndCheckTheForm() {
        val password = Robolectric.buildActivity(LoginWithPassword::class.java).setup().get()
        val links = listOf(password.getString(R.string.privacy_policy), password.getString(R.string.terms_and_conditions))
        assertEquals(links, linkedTexts(password.binding.tvPrivacyLabel))
        val form = password.binding.lytLoginWithPassword
        assertFalse("login buttons before typing", form.tvLoginActivityLogin.isEnabled || form.tvLoginActivityOTPLogin.isEnabled)
        form.edtLoginActivityMobile.setText("900000000")
        form.edtLoginActivityPassword.setText("")
        assertFalse(form.tvLoginActivityLogin.isEnabled || form.tvLoginActivityOTPLogin.isEnabled)
        form.edtLoginActivityMobile.setText("9000000001")
        assertTrue(form.tvLoginActivityOTPLogin.isEnabled && !form.tvLoginActivityLogin.isEnabled)
        form.edtLoginActivityPassword.setText("secret123")
        assertTrue(form.tvLoginActivityLogin.isEnabled)

        val otp = Robolectric.buildActivity(LoginActivity::class.java, Intent().putExtra("mobileNo", "9000000001")).setup().get()
        assertEquals(links, linkedTexts(otp.binding.subtitleText))
        assertEquals(otp.getString(R.string.otp_label, "9000000001"), otp.binding.timerText.text.toString())
        otp.binding.secondDigitField.setText("900000000")
        assertFalse(otp.binding.submitButton.isEnabled)
    }

    @Test
    fun forgotPasswordAsksTheNumberBeforeTheOtp() {
        val screen = Robolectric.buildActivity(LoginWithPassword::class.java).setup().get()
        screen.binding.lytLoginWithPassword.tvLoginActivityForgotPassword.performClick()
        val step = screen.binding.lytVerifyOtp
        assertTrue(step.root.isShown && step.edtVerifyMobileNumber.isShown && step.btnVerifyNumber.isShown)
        assertEquals(View.GONE, step.otpBarLayout.visibility)
        screen.handleApiResult(Result2.Success(OTPResponse("sent", 200)))
        assertTrue(step.otpBarLayout.isShown)
    }

    @Test
    fun changePasswordSavesOnlyAValidPassword() {
        val intent = Intent().putExtra("fromScreen", "changePassword").putExtra("changePasswordAllowed", true)
        val form = Robolectric.buildActivity(LoginWithPassword::class.java, intent).setup().get().binding.lytChangePassword
        assertFalse("save before typing", form.tvConfirmPassword.isEnabled)
        form.edtNewPassword.setText("old123")
        form.edtConfirmPassword.setText("New@pass1")
        assertTrue(form.tvConfirmPassword.isEnabled)
    }
}
