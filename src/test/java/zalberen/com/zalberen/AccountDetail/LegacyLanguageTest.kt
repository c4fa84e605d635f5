/*
 * Drives LanguageActivity's two switches, which act as a pair. Turning Hindi on stores "hi", turns
 * English off, is shown again by a reopened screen, and sets the locale of the next screen's base
 * context. Back with neither switch on shows the choose-language toast and keeps the screen; with
 * English on it finishes. The JVM default locale is captured per test and restored afterwards so a
 * language chosen here does not leak into later tests.
 */
package zalberen.com.zalberen.AccountDetail

import android.widget.Switch
import base.util.PreferenceUtil
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.R
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.ForgotPasswordActivity

/** Job: switch the app language (English/Hindi) on the legacy language screen. */
@RunWith(RobolectricTestRunner::class)
class LegacyLanguageTest {
    /**
     * Captured when JUnit 4 builds the test instance, which happens once per test method, so each
     * test restores the locale it started with.
     */
    private val start = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(start)

    @Test
    fun hindiIsSavedAndUsedByTheNextScreens() {
        val screen = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // A fresh screen starts with English on.
        assertTrue(screen.findViewById<Switch>(R.id.switch_english).isChecked)
        // Setting isChecked fires the switch's change listener directly; no click is needed for
        // the choice to be stored.
        screen.findViewById<Switch>(R.id.switch_hindi).isChecked = true
        assertEquals("hi", PreferenceUtil.getLANGUAGE(screen))
        assertFalse(screen.findViewById<Switch>(R.id.switch_english).isChecked)
        val reopened = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        assertTrue(reopened.findViewById<Switch>(R.id.switch_hindi).isChecked)
        val other = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        // The activity's base context carries the configuration it was attached with, so this
        // checks the stored "hi" was applied when the screen was created.
        assertEquals("hi", other.baseContext.resources.configuration.locale.language)
    }

    @Test
    fun backNeedsALanguageChosen() {
        val screen = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // This leaves neither switch on, the case where back must refuse to close.
        screen.findViewById<Switch>(R.id.switch_english).isChecked = false
        screen.findViewById<android.view.View>(R.id.iv_back).performClick()
        assertEquals(screen.getString(R.string.chooselanguage), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        screen.findViewById<Switch>(R.id.switch_english).isChecked = true
        screen.findViewById<android.view.View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }
}
