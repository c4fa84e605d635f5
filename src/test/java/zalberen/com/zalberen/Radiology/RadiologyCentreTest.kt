package zalberen.com.zalberen.Radiology

import android.content.Intent
import android.widget.TextView
import base.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.Radiology.Activity.BookRadiologyTest
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel

/** A radiology centre found by search opens its details (address, hours, phone). */
@RunWith(RobolectricTestRunner::class)
class RadiologyCentreTest {
    @Test
    fun centreFromSearchShowsItsDetails() {
        PreferenceUtil.setSelectedCity(RuntimeEnvironment.getApplication(), BookTestCitiesModel().apply { setCID("1"); setCityName("New Delhi") })
        val intent = Intent(RuntimeEnvironment.getApplication(), BookRadiologyTest::class.java)
            .putExtra("cart_detail", "radiology_centerdetail").putExtra("centerId", "RC1").putExtra("city", "New Delhi")
        val screen = Robolectric.buildActivity(BookRadiologyTest::class.java, intent).setup().get()
        val detail = { screen.supportFragmentManager.findFragmentByTag("radiology_centerdetail")?.view }
        assertTrue("centre details never shown", until { detail() != null })
        assertEquals("12 Block A, Connaught Place, New Delhi", detail()!!.findViewById<TextView>(R.id.tv_centeraddress).text.toString())
        assertEquals("08:00 AM - 08:00 PM", detail()!!.findViewById<TextView>(R.id.tv_centertime).text.toString())
    }
}
