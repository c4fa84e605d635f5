/*
 * Checks linking a Fitbit account from FitnessAppsActivity. Turning the switch on starts a view
 * intent for Fitbit's authorize page. The result returns as a new FitnessAppsActivity whose intent
 * data carries the parameters in the URL fragment, which the screen stores in preferences and
 * shows on the switch. One test feeds a hand-built redirect. Another posts the authorize page's
 * sign-in form, follows the link it returns, and uses the stored token on the sleep endpoint. The
 * third feeds an error redirect.
 */
package zalberen.com.zalberen.Fitness.StepTracker.Activities

import android.content.Intent
import android.net.Uri
import android.widget.Switch
import base.util.PreferenceUtil
import java.net.URL
import java.time.LocalDate
import javax.net.ssl.HttpsURLConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.R

/** Job: link a Fitbit account - the switch opens Fitbit's authorize page, its redirect stores the token. */
@RunWith(RobolectricTestRunner::class)
class FitbitConnectTest {
    /**
     * Builds the intent the browser would send back, with the parameters after '#' in the
     * fragment, not in the query.
     */
    private fun redirect(fragment: String) = Intent(RuntimeEnvironment.getApplication(), FitnessAppsActivity::class.java)
        .setData(Uri.parse("https://www.clinic.example/#$fragment"))

    @Test
    fun switchOpensAuthorizeAndRedirectLinksTheAccount() {
        val apps = Robolectric.buildActivity(FitnessAppsActivity::class.java).setup().get()
        // Setting isChecked fires the switch's listener, which starts the authorize intent; no
        // click is needed.
        apps.findViewById<Switch>(R.id.sw_fitbit).isChecked = true
        val auth = shadowOf(apps).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, auth.action)
        assertEquals("www.fitbit.com", auth.data?.host)
        assertEquals("/oauth2/authorize", auth.data?.path)

        // A redirect with a token, user id and token type must leave the flag on, both values
        // stored and the switch checked after setup.
        val back = Robolectric.buildActivity(FitnessAppsActivity::class.java, redirect("access_token=tok123&user_id=FB42&token_type=Bearer")).setup().get()
        assertTrue(PreferenceUtil.getPrefFitbit(back))
        assertEquals("tok123", PreferenceUtil.getFitbitAccesstoken(back))
        assertEquals("FB42", PreferenceUtil.getFitbitUserid(back))
        assertTrue(back.findViewById<Switch>(R.id.sw_fitbit).isChecked)
    }

    @Test
    fun fitbitSignInSendsBackATokenThatReadsTheAccount() {
        val apps = Robolectric.buildActivity(FitnessAppsActivity::class.java).setup().get()
        apps.findViewById<Switch>(R.id.sw_fitbit).isChecked = true
        // What the browser does on the authorize page: its sign-in form, sent with the account's mobile number and password.
        val page = URL(shadowOf(apps).nextStartedActivity.data.toString()).openConnection() as HttpsURLConnection
        // POSTs the form fields to the authorize URL; the page that comes back carries the
        // redirect link.
        page.requestMethod = "POST"; page.doOutput = true
        page.outputStream.use { it.write("username=9000000001&password=secret123".toByteArray()) }
        // Takes the first href value; the !! makes the test fail here if the page has no link.
        val link = Regex("href=\"([^\"]+)\"").find(page.inputStream.bufferedReader().readText())!!.groupValues[1]
        val back = Robolectric.buildActivity(FitnessAppsActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FitnessAppsActivity::class.java).setData(Uri.parse(link))).setup().get()
        assertTrue(PreferenceUtil.getPrefFitbit(back))
        // The stored token is sent as a Bearer header to today's sleep endpoint, and a 200 shows
        // it is accepted.
        val api = URL("https://api.fitbit.com/1.2/user/-/sleep/date/${LocalDate.now()}.json").openConnection() as HttpsURLConnection
        api.setRequestProperty("Authorization", "Bearer " + PreferenceUtil.getFitbitAccesstoken(back))
        assertEquals(200, api.responseCode)
    }

    @Test
    fun refusedAuthorizationLeavesFitbitUnlinked() {
        // An error fragment carries no token: the flag stays off, the fitbit_link_failed toast
        // shows and the switch stays unchecked.
        val back = Robolectric.buildActivity(FitnessAppsActivity::class.java, redirect("error=access_denied")).setup().get()
        assertFalse(PreferenceUtil.getPrefFitbit(back))
        assertEquals(back.getString(R.string.fitbit_link_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(back.findViewById<Switch>(R.id.sw_fitbit).isChecked)
    }
}
