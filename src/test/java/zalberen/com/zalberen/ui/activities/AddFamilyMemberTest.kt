package zalberen.com.zalberen.ui.activities

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.R

/**
 * Job: adding a family member needs a relation, read from the form's relation field. The add goes on through
 * ApiManager (where Kotlin network calls stop), and gender is set only by the relation picker, so this follows the
 * form's checks as far as the code goes.
 */
@RunWith(RobolectricTestRunner::class)
class AddFamilyMemberTest {
    @Test
    fun relationFieldIsRequiredAndRead() {
        val activity = Robolectric.buildActivity(AddUpdatePatientActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etFirstName).setText("Asha Sharma")
        activity.findViewById<EditText>(R.id.etDOB).setText("05-03-1992")
        val add = activity.findViewById<View>(R.id.btnAddPatient)
        add.performClick()
        assertEquals(activity.getString(R.string.select_relation), ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.etRelation).setText("Sister")
        add.performClick()
        assertEquals(activity.getString(R.string.select_title_gender), ShadowToast.getTextOfLatestToast())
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
