/*
 * Counts down the OTP lifetime in one-second ticks and shows the remaining minutes and seconds in
 * the title. When the countdown finishes, it shows an expired message and sets the submit button
 * enabled only if the activity is not marked unauthorized.
 */
package app.listeners2

import android.os.CountDownTimer
import java.util.Locale
import java.util.concurrent.TimeUnit
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.LoginActivity

/**
 * Countdown timer for OTP expiry.
 */
class OtpCountdownTimer(
    private val activity: LoginActivity,
    millis: Long
) : CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Minutes wrap at 60, so 3,725,000 ms (62 min 5 s) shows as "02 : 05".
        val text = String.format(
            Locale.getDefault(), "%02d : %02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        )
        activity.binding.titleText?.text = activity.getString(R.string.otp_expires_in, text)
    }

    override fun onFinish() {
        activity.binding.submitButton.isEnabled = !activity.isUnauthorized
        activity.binding.titleText.text = activity.getString(R.string.otp_expired)
    }
}
