package zalberen.com.zalberen.ui.activities

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.Fitness.tap

/**
 * Job: adding a family member: the form wants a relation and a gender picked by tapping its icon, then sends the
 * member on (the send goes on through ApiManager, where Kotlin network calls stop, so this ends at its first step).
 */
@RunWith(DeviceRunner::class)
class AddFamilyMemberTest {
    @Test
    fun memberIsSentWithRelationAndATappedGender() {
        val activity = Robolectric.buildActivity(AddUpdatePatientActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etFirstName).setText("Asha Sharma")
        activity.findViewById<EditText>(R.id.etDOB).setText("05-03-1992")
        activity.findViewById<EditText>(R.id.etMobileNumber).setText("9000000001")
        val add = activity.findViewById<View>(R.id.btnAddPatient)
        tap(add)
        assertEquals(activity.getString(R.string.select_relation), ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.etRelation).setText("Sister")
        tap(add)
        assertEquals(activity.getString(R.string.select_title_gender), ShadowToast.getTextOfLatestToast())
        tap(activity.findViewById(R.id.iv_female))
        assertTrue(activity.isFemale && !activity.isMale && !activity.isNeutral)
        ShadowToast.reset()
        tap(add)
        // The form's checks pass and the member goes to the server's check (through ApiManager, where Kotlin network
        // calls stop): its progress shows and no check complains.
        assertTrue(LegacyDrive.until { activity.progressDialog?.isShowing == true })
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDigitTypedPastAFullDateOfBirthLeavesTheDate() {
        val activity = Robolectric.buildActivity(AddUpdatePatientActivity::class.java).setup().get()
        val dob = activity.findViewById<EditText>(R.id.etDOB)
        dob.setText("05-03-1992")
        dob.append("7")
        assertEquals("05-03-1992", dob.text.toString())
        assertEquals(10, dob.selectionStart)
    }

    @Test
    fun cghsAndCorporateTilesSwapTheActiveType() {
        val activity = Robolectric.buildActivity(AddUpdatePatientActivity::class.java).setup().get()
        val cghs = activity.findViewById<TextView>(R.id.tvCghsType)
        val corporate = activity.findViewById<TextView>(R.id.tvCorporateType)
        val active = ContextCompat.getColor(activity, R.color.colorEndeavour)
        val inactive = ContextCompat.getColor(activity, R.color.colorWarmGrey)
        assertTrue(cghs.isShown && cghs.width > 0 && cghs.height > 0)
        cghs.performClick()
        assertFalse(activity.isFinishing)
        assertTrue(activity.isCghs && !activity.isCorporate)
        assertEquals(active, cghs.currentTextColor)
        assertEquals(inactive, corporate.currentTextColor)
        assertTrue(corporate.isShown && corporate.width > 0 && corporate.height > 0)
        corporate.performClick()
        assertTrue(activity.isCorporate && !activity.isCghs)
        assertEquals(inactive, cghs.currentTextColor)
        assertEquals(active, corporate.currentTextColor)
    }
}
