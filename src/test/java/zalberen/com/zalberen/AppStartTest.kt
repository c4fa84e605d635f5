package zalberen.com.zalberen

import app.helpers.PatientUtils
import app.helpers.SecurePreferences
import com.google.gson.Gson
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.network.request.login.LoginRequest
import zalberen.com.zalberen.network.response.login.LoginResponse
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.LoginWithPassword
import zalberen.com.zalberen.ui.activities.SplashScreenActivity

@RunWith(DeviceRunner::class)
class AppStartTest {
    /**
     * A fresh install opens the home after the automatic guest login, or the login screen when the login fails. The
     * request signing key is hidden text whose key is not in the tree, so ApiManager cannot start: the guest login
     * then stops on the splash with that failure, and nothing earlier may fail.
     */
    @Test
    fun launcherReachesHomeOrLogin() {
        val screen = AppStarter.start()
        if (screen is SplashScreenActivity) {
            val causes = AppStarter.uncaught.flatMap { generateSequence(it) { e -> e.cause }.toList() }
            // Once ApiManager's initialiser has failed in this process, later uses fail with NoClassDefFoundError.
            assertTrue("splash stopped by ${AppStarter.uncaught}", causes.any { e ->
                e is java.security.GeneralSecurityException && e.stackTrace.any { it.className == "app.network.ApiManager" } ||
                    e is NoClassDefFoundError && e.message.orEmpty().contains("app.network.ApiManager")
            })
        } else {
            assertTrue("reached $screen", screen is HomeScreenActivity || screen is LoginWithPassword)
            if (screen is HomeScreenActivity) assertTrue(AppStarter.visibleTexts(screen).isNotEmpty())
        }
    }

    /** A session from the stand-in's password login, stored as the password login stores it, opens the home from the launcher. */
    @Test
    fun loggedInSessionReachesHome() {
        val request = LoginRequest(password = "secret123", loginType = "byMobileNumber", phone = "9000000001")
        val reply = LegacyDrive.post("https://auth.api.example/api/auth/patient/login", JSONObject(Gson().toJson(request)))
        val session = Gson().fromJson(reply.toString(), LoginResponse::class.java).data!!
        SecurePreferences.getLogin().apply {
            putString("mobNum", session.patientNumber)
            putString("token", session.token)
            putString("refreshToken", session.refreshToken)
            putString("patientId", session.patientId)
            putString("email", session.email)
            putString("patientName", PatientUtils.joinNames(session.firstName, session.middleName, session.lastName))
            putBoolean("isUserGuestLoggedIn", false)
            putBoolean("isUserLoggedIn", true)
        }
        val screen = AppStarter.start()
        assertTrue("reached $screen, stopped by ${AppStarter.uncaught}", screen is HomeScreenActivity)
    }
}
