/*
 * Handles the outcome of a login request. On success it dismisses the progress indicator, queues
 * the cities work, and resets the secure login store while keeping the saved city. It then stores
 * the token, sets the guest flag and moves on: it either restarts the current activity or opens
 * the home screen. An error, or any exception during the success path, sends the user to password
 * login and finishes this activity. A result that is neither success nor error changes nothing and
 * leaves the progress indicator showing.
 */
package app.listeners2

import base.BaseActivity
import android.content.Intent
import android.os.Bundle
import app.helpers.SecurePreferences
import app.network.Result2
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.network.response.login.LoginResponse
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.LoginWithPassword

class LoginResultHandler(private val loginActivity: BaseActivity, private val isTransparent: Boolean, private val extras: Bundle?): (Result2<*>) -> Unit {
    override fun invoke(result: Result2<*>) {
        if (result is Result2.Success<*>) {
            try {
                loginActivity.dismissProgressQuick()
                PatientApplication.getInstance().enqueueCitiesWork(true)
                val savedCityId = SecurePreferences.getLogin().getInt(-1, "cityId")
                val savedCityName = SecurePreferences.getLogin().getString("cityName")
                // Wiping the store removes everything, including the city, so the city values are
                // read first and restored next; reordering these steps would lose the city.
                SecurePreferences.getLogin().clearAll()
                if (savedCityId != -1) {
                    SecurePreferences.getLogin().putInt(savedCityId, "cityId")
                }
                if (!savedCityName.isNullOrBlank()) {
                    SecurePreferences.getLogin().putString("cityName", savedCityName)
                }
                // The cast throws if the response data is non-null but not a LoginResponse, which
                // lands in the catch block and falls back to password login.
                SecurePreferences.getLogin().putString("token", (result.responseData as LoginResponse?)?.data?.token)
                SecurePreferences.getLogin().putBoolean("isUserGuestLoggedIn", true)
                // In transparent mode the task is cleared and the same intent is relaunched with
                // no transition, so the current screen reloads in its logged-in state.
                if (isTransparent) {
                    loginActivity.finishAffinity()
                    loginActivity.startActivity(loginActivity.intent)
                    loginActivity.overridePendingTransition(0, 0)
                } else {
                    loginActivity.startActivityWithAnim(HomeScreenActivity::class.java, extras, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP), animType = 12, finishAffinity = false)
                }
            } catch (ignored: Exception) {
                loginActivity.dismissProgressQuick()
                loginActivity.startActivityWithAnim(LoginWithPassword::class.java, animType = 12)
                loginActivity.finish()
            }
        } else if (result is Result2.Error<*>) {
            loginActivity.dismissProgressQuick()
            loginActivity.startActivityWithAnim(LoginWithPassword::class.java, animType = 12)
            loginActivity.finish()
        }
    }
}
