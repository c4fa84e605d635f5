/*
 * Logs in fresh accounts through LegacyAccountSteps and drives MyAccountActivity and MyAccount as
 * a user would. An edit icon reveals Save and Cancel; Save sends the change, and pump waits until
 * the screen and PreferenceUtil show it, while a second logIn re-reads the profile to show the
 * server kept it. onScreen idles the main looper 100 ms before checking visibility and size, so
 * tap presses only views a user could see after the latest layout. Two tests build
 * MyAccountActivity with no login to check field validation and logout while logged out.
 */
package zalberen.com.zalberen.AccountDetail

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import base.util.PreferenceUtil
import com.google.firebase.FirebaseApp
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.Main.MainActivity
import zalberen.com.zalberen.R
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps.click
import zalberen.com.zalberen.UserAuthentication.LegacyAccountSteps.type

/** Job: view and edit my profile, and log out, on the legacy account screens (MyAccountActivity after login, MyAccount). */
@RunWith(RobolectricTestRunner::class)
class LegacyMyAccountTest {
    /** A fresh account logged in from "My account", as the login screen opens it. */
    private fun openAccount(): Pair<String, MyAccountActivity> {
        // Registers a new account and returns its mobile number; every login in this class uses
        // the same password.
        val mobile = LegacyAccountSteps.newAccount()
        val next = LegacyAccountSteps.logIn(mobile, "secret123", "MY Account")
        // Logging in from the "MY Account" source must lead to MyAccountActivity; that very intent
        // then builds the screen, so any extras it carries reach it.
        assertEquals(MyAccountActivity::class.java.name, next?.component?.className)
        return mobile to Robolectric.buildActivity(MyAccountActivity::class.java, next).setup().get()
    }

    /**
     * Works for EditText fields as well, since EditText is a TextView.
     */
    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Whether [id] is on screen with a size, after the screen has laid out its latest change. */
    private fun onScreen(a: android.app.Activity, id: Int): Boolean {
        // Idling runs queued main-thread work, including layout passes, so visibility and size
        // reflect a change made just before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val v = a.findViewById<View>(id)
        // isShown needs the view and all its ancestors visible and attached; a GONE view also
        // measures 0 by 0.
        return v.isShown && v.width > 0 && v.height > 0
    }

    /** Taps [id] as a user does: only a view that is on screen with a size. */
    private fun tap(a: android.app.Activity, id: Int) {
        // The failure message names the view by its resource entry, e.g. "tv_save can't be
        // tapped".
        assertTrue("${a.resources.getResourceEntryName(id)} can't be tapped", onScreen(a, id))
        a.findViewById<View>(id).performClick()
    }

    /** Picks 9 March 2001 in the picker that the date-of-birth edit icon opens, until the screen shows it. */
    private fun pickBirthDate(account: MyAccountActivity) {
        click(account, R.id.iv_editdob)
        // The picker may appear through posted work after the click, so it is waited for rather
        // than read at once.
        assertTrue(LegacyAccountSteps.pump { ShadowDialog.getLatestDialog() is DatePickerDialog })
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based: 2 is March, which the screen shows as "09-03-2001"
        // (day-month-year).
        picker.updateDate(2001, 2, 9)
        // The positive button delivers the picked date to the screen's date-set listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(LegacyAccountSteps.pump { text(account, R.id.tv_dob) == "09-03-2001" })
    }

    /** Save and Cancel show only while a field is being edited. */
    private fun editing(a: android.app.Activity) = onScreen(a, R.id.tv_save) && onScreen(a, R.id.tv_cancel)

    @Test
    fun showsTheProfileAndSavesANewName() {
        val (mobile, account) = openAccount()
        // The name, mobile and email a fresh account's profile is expected to hold.
        assertEquals("Meera Iyer", text(account, R.id.tv_name))
        assertEquals(mobile, text(account, R.id.tv_mobileno))
        assertEquals("meera@mail.example", text(account, R.id.tv_email))
        assertFalse("Save/Cancel before Edit", onScreen(account, R.id.tv_save) || onScreen(account, R.id.tv_cancel))
        tap(account, R.id.iv_editname)
        assertTrue("Save/Cancel while editing", editing(account))
        // The edit field is filled with the first name alone, not the full name shown above.
        assertEquals("Meera", text(account, R.id.et_firstname))
        assertEquals(listOf("Save", "Cancel"), listOf(text(account, R.id.tv_save), text(account, R.id.tv_cancel)))
        // Cancel must close the editor without saving; the save case is checked separately below.
        tap(account, R.id.tv_cancel)
        assertFalse("Save/Cancel after Cancel", onScreen(account, R.id.tv_save) || onScreen(account, R.id.tv_cancel))
        tap(account, R.id.iv_editname)
        type(account, R.id.et_firstname, "Mira"); type(account, R.id.et_lastname, "Menon")
        tap(account, R.id.tv_save)
        // The save goes to the server, so it waits; tv_name shows first and last name joined by a
        // space.
        assertTrue(LegacyAccountSteps.pump { text(account, R.id.tv_name) == "Mira Menon" })
        assertFalse("Save/Cancel after Save", onScreen(account, R.id.tv_save) || onScreen(account, R.id.tv_cancel))
        assertEquals(account.getString(R.string.updatesuccess), ShadowToast.getTextOfLatestToast())
        // The last name is also stored locally as soon as the save succeeds.
        assertEquals("Menon", PreferenceUtil.getLastName(account))
        // the server kept it: a new login reads the new name
        assertEquals(MyAccountActivity::class.java.name, LegacyAccountSteps.logIn(mobile, "secret123", "MY Account")?.component?.className)
        assertEquals("Mira Menon", PreferenceUtil.getUserName(account))
    }

    @Test
    fun aNameInAnotherScriptIsSavedAsTyped() {
        val (mobile, account) = openAccount()
        tap(account, R.id.iv_editname)
        // Only the first name changes, so the last name stays "Iyer"; Cyrillic text must survive
        // the save and a fresh login unchanged.
        type(account, R.id.et_firstname, "Мира")
        tap(account, R.id.tv_save)
        assertTrue(LegacyAccountSteps.pump { text(account, R.id.tv_name) == "Мира Iyer" })
        LegacyAccountSteps.logIn(mobile, "secret123", "MY Account")
        assertEquals("Мира Iyer", PreferenceUtil.getUserName(account))
    }

    @Test
    fun withNoStoredBirthDateTheAccountScreensOpenAndTakeOne() {
        val (_, account) = openAccount()
        PreferenceUtil.setUserDOB(account, "") // as a login without a date of birth stores it
        // MyAccount must open with the empty date of birth, and MyAccountActivity must still
        // accept a picked one.
        val dashboard = Robolectric.buildActivity(MyAccount::class.java, Intent(RuntimeEnvironment.getApplication(), MyAccount::class.java)).setup().get()
        assertEquals(PreferenceUtil.getMobileNumber(account), text(dashboard, R.id.tv_mobile))
        pickBirthDate(account)
    }

    @Test
    fun aPickedBirthDateIsSavedAndKept() {
        val (mobile, account) = openAccount()
        pickBirthDate(account)
        LegacyAccountSteps.logIn(mobile, "secret123", "MY Account")
        // startsWith allows a time part after the date; the stored form is year-month-day, unlike
        // the screen's day-month-year.
        assertTrue(PreferenceUtil.getUserDOB(account).startsWith("2001-03-09"))
    }

    @Test
    fun editChecksTheEnteredField() {
        // Built with no login, so both checks below fail in validation before any request is sent.
        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        click(account, R.id.iv_editname); type(account, R.id.et_firstname, "Meera"); type(account, R.id.et_lastname, "")
        click(account, R.id.tv_save)
        assertEquals(account.getString(R.string.last_name), ShadowToast.getTextOfLatestToast())
        click(account, R.id.iv_editemail); type(account, R.id.et_email, "meera@")
        click(account, R.id.tv_save)
        assertEquals(account.getString(R.string.validemail), ShadowToast.getTextOfLatestToast())
        // A failed check keeps the edit row open for correction.
        assertEquals(View.VISIBLE, account.findViewById<View>(R.id.rl_edit).visibility)
    }

    @Test
    fun logoutClearsTheSessionAndGoesHome() {
        val (_, account) = openAccount()
        // on a device FirebaseInitProvider has set up Firebase before any screen; Robolectric starts no providers
        if (FirebaseApp.getApps(account).isEmpty()) FirebaseApp.initializeApp(account)
        click(account, R.id.cv_logout)
        // The pump result is not asserted; requireView on the next line fails instead if the
        // dialog's view never appeared.
        LegacyAccountSteps.pump { account.supportFragmentManager.findFragmentByTag("yourTag")?.view != null }
        (account.supportFragmentManager.findFragmentByTag("yourTag") as DialogFragment).requireView().findViewById<View>(R.id.btn_ok).performClick()
        val next = LegacyAccountSteps.nextStarted(account)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertFalse(PreferenceUtil.getLoginStatus(account))
        // Logout clears the stored mobile number to "".
        assertEquals("", PreferenceUtil.getMobileNumber(account))
    }

    @Test
    fun logoutWhenLoggedOutOpensLogin() {
        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        click(account, R.id.cv_logout)
        // Read straight after the click, so with no session the login screen is started during the
        // click itself.
        assertEquals(LoginActivity::class.java.name, shadowOf(account).nextStartedActivity?.component?.className)
    }

    @Test
    fun dashboardAccountScreenSavesANewEmail() {
        val mobile = LegacyAccountSteps.newAccount()
        // Logs in first so MyAccount reads this session's stored mobile number.
        assertEquals(MyAccountActivity::class.java.name, LegacyAccountSteps.logIn(mobile, "secret123", "MY Account")?.component?.className)
        val account = Robolectric.buildActivity(MyAccount::class.java, Intent(RuntimeEnvironment.getApplication(), MyAccount::class.java)).setup().get()
        assertEquals(mobile, text(account, R.id.tv_mobile))
        // its menu, each entry with its words
        mapOf(R.id.tv_orders to R.string.my_orders, R.id.tv_reports to R.string.myreports, R.id.tv_addresses to R.string.manage_address,
            R.id.tv_blogpref to R.string.blogpref, R.id.tv_locker to R.string.digilocker)
            .forEach { (id, words) -> assertEquals(account.getString(words), text(account, id)) }
        assertFalse("Save/Cancel before Edit", onScreen(account, R.id.tv_save) || onScreen(account, R.id.tv_cancel))
        tap(account, R.id.iv_editemail)
        assertTrue("Save/Cancel while editing", editing(account))
        assertEquals(listOf("Save", "Cancel"), listOf(text(account, R.id.tv_save), text(account, R.id.tv_cancel)))
        tap(account, R.id.tv_cancel)
        assertFalse("Save/Cancel after Cancel", onScreen(account, R.id.tv_save) || onScreen(account, R.id.tv_cancel))
        tap(account, R.id.iv_editemail)
        type(account, R.id.et_email, "meera.iyer@mail.example")
        tap(account, R.id.tv_save)
        // Waits for the server round trip before the field shows the new address.
        assertTrue(LegacyAccountSteps.pump { text(account, R.id.tv_email) == "meera.iyer@mail.example" })
        assertFalse("Save/Cancel after Save", onScreen(account, R.id.tv_save) || onScreen(account, R.id.tv_cancel))
        // The new email is stored locally once the save succeeds.
        assertEquals("meera.iyer@mail.example", PreferenceUtil.getEmail(account))
    }
}
